/*
 * Runs WhoisQuery.perform for many suffixes and compares six parsed fields with expected values,
 * where null means the field stays unset. The cases cover registered, unregistered, reserved and
 * internationalized names, and the reply format of each suffix family.
 */
package cn.velvolio.search.core.net.whois.lookup;

import static org.junit.Assert.assertEquals;

import cn.velvolio.search.model.WhoisResult;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WhoisQueryTest {

	@BeforeClass
	public static void startStubs() throws Exception {
		stubs.Stubs.start();
	}

	// domain, registrar, created, updated, expires, status
	private static void check(String domain, String... expected) {
		// perform is called directly and returns the parsed result, so the assertions run right
		// after it.
		WhoisResult r = new WhoisQuery(domain).perform();
		String[] actual = { r.getDomainName(), r.getRegistrar(), r.getCreateDate(), r.getUpdateDate(),
				r.getExpireDate(), r.getStatus() };
		// Only as many fields as the caller passes are compared, and every call here passes all
		// six.
		for (int i = 0; i < expected.length; i++) {
			// The message holds the result and the field index, so a failure at index 4 points at
			// the expire date.
			assertEquals(r + " field " + i, expected[i], actual[i]);
		}
	}

	@Test
	public void comAndCn() {
		check("velvolio.com", "velvolio.com", "Stub Registrar Inc.", "2005-03-14", "2013-02-20", "2020-03-14", null);
		// A free name fills only the domain and its status text; the registrar and all three dates
		// stay null.
		check("free-name.com", "free-name.com", null, null, null, null, "未查到");
		check("velvolio.cn", "velvolio.cn", "Stub CN Registrar", "2007-05-10", null, "2018-05-10", null);
		check("beijing.cn", "beijing.cn", null, null, null, null, "保留");
		// The internationalized domain is reported back in its Unicode form, exactly as it was
		// queried.
		check("搜索.中国", "搜索.中国", "Stub IDN Registrar", "2010-07-01", null, "2019-07-01", null);
	}

	@Test
	public void eachFamilyParsesItsReply() {
		check("velvolio.org", "velvolio.org", "Stub Org Registrar", "2004-08-08", "2012-12-12", "2021-08-08", null);
		check("velvolio.info", "velvolio.info", "Stub Info Registrar", "2003-09-09", "2012-11-11", "2022-09-09", null);
		check("velvolio.biz", "velvolio.biz", "Stub Biz Registrar", "2002-10-10", "2012-10-01", "2023-10-10", null);
		check("velvolio.tv", "velvolio.tv", "Stub Tv Registrar", "2001-11-11", "2012-09-09", "2024-11-11", null);
		check("velvolio.me", "velvolio.me", "Stub Me Registrar", "2008-12-12", "2012-08-08", "2025-12-12", null);
		// the update date is no longer taken for a phone number
		check("velvolio.edu.cn", "velvolio.edu.cn", "CERNIC", "1999-06-01", "2013-01-01", null, null);
	}
}
