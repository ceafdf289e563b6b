/*
 * Receives the answer to one domain lookup, stores it in the adapter's resultsByDomain under the
 * lowercased name, converted with DomainNormalizer.toUnicode when needed, then redraws the row
 * held by holder through updateStatus.
 */
package cn.velvolio.search.adapter;

import cn.velvolio.search.core.net.whois.lookup.LookupCallback;
import cn.velvolio.search.util.AppException;
import cn.velvolio.search.util.DomainNormalizer;
import cn.velvolio.search.model.WhoisResult;

/**
 * 域名查询回调
 * 
 * 
 */
class DomainQueryCallback implements LookupCallback {
	DomainQueryCallback(DomainResultAdapter adapter, DomainViewHolder _holder) {
		this.adapter = adapter;
		this.holder = _holder;
	}

	final DomainResultAdapter adapter;
	private final DomainViewHolder holder;

	@Override
	public void onResult(WhoisResult whoisResult) {
		
		String domain = whoisResult.getDomainName().toLowerCase();
		
		if(!("错误".equals(whoisResult.getStatus()))){
			
			//如果有多个域名，必须把结果加到对应的域名上
			//如果存在xn-- 需要转码
			if(domain.indexOf("xn--") != -1 || domain.indexOf("\t") != -1){
				
				// A tab-separated name holds several names that share one answer: each part is
				// converted and stored, and domain ends as the last part, the key checked below;
				// for example, two parts give two keys mapped to the same result.
				if(domain.indexOf("\t") != -1){
					String domains[] = domain.split("\t");
					for(String dn:domains){
						
						try {
							dn = DomainNormalizer.toUnicode(dn);
						} catch (AppException e) {
							// If conversion fails the part keeps its original form, and that form
							// becomes its key.
							e.printStackTrace();
						}
						domain = dn.toLowerCase();
						adapter.resultsByDomain.put(dn.toLowerCase(), whoisResult);
					}
				}else{
					
					try {
						domain = DomainNormalizer.toUnicode(domain);
					} catch (AppException e) {
						e.printStackTrace();
					}
					adapter.resultsByDomain.put(domain.toLowerCase(), whoisResult);
				}
				
			}else{
				adapter.resultsByDomain.put(domain.toLowerCase(), whoisResult);
			}
		}else{
			// An answer with the error status is stored as null: the row counts as finished, and
			// updateStatus draws the error look for it.
			adapter.resultsByDomain.put(domain.toLowerCase(), null);
		}
		
		// The flag is whether the key just written exists, so after the branches above it is true
		// and the row leaves its loading look.
		adapter.updateStatus(holder,adapter.resultsByDomain.containsKey(domain.toLowerCase()),whoisResult);

	}
}
