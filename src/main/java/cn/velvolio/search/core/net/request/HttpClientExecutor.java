/*
 * Runs an HTTP request through the inherited executeRequest with the given parser, using the
 * DefaultHttpClient passed to the superclass constructor; execute adds nothing beyond that
 * delegation.
 */
package cn.velvolio.search.core.net.request;

import cn.velvolio.search.core.net.parser.Parser;
import cn.velvolio.search.model.ModelMarker;

import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * HttpClient请求执行器, 用于执行HttpPost、HttpGet等请求
 *
 */
public class HttpClientExecutor extends HttpClientFactory {

    public HttpClientExecutor(DefaultHttpClient httpClient) {
        super(httpClient);
    }

    @Override
    public ModelMarker execute(HttpRequestBase request, Parser parser) {
        return executeRequest(request, parser);
    }
}
