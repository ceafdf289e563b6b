// Stand-in: placeholder, to be written.
package stubs;

import java.io.IOException;

class WhoisServer {
	void start() throws IOException {
	}
}
