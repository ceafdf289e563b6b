/*
 * A whois result whose domain field holds several tab-separated names must be stored in the
 * adapter under each of those names. Each name can then be looked up in lower case.
 */
package cn.velvolio.search.adapter;

import static org.junit.Assert.assertSame;

import cn.velvolio.search.model.WhoisResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DomainQueryCallbackTest {

	@Test
	public void aResultNamingSeveralDomainsIsKeptUnderEachOfThem() {
		DomainResultAdapter adapter = new DomainResultAdapter(RuntimeEnvironment.getApplication());
		WhoisResult result = new WhoisResult();
		result.setDomainName("Velvolio.com\tvelvolio.net");
		// Worked example: "Velvolio.com\tvelvolio.net" splits on the tab into two keys.
		// getResult("velvolio.com") finds the first key despite its capital V, and both lookups
		// return the very same object.
		new DomainQueryCallback(adapter, null).onResult(result);
		assertSame(result, adapter.getResult("velvolio.com"));
		assertSame(result, adapter.getResult("velvolio.net"));
	}
}
