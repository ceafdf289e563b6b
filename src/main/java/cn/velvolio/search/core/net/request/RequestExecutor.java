package cn.velvolio.search.core.net.request;

import cn.velvolio.search.core.net.parser.Parser;
import cn.velvolio.search.model.ModelMarker;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * HTTP请求执行器接口
 *
 */
public interface RequestExecutor {

    /**
     * 创建HTTP请求
     * @param url
     * @param params
     * @return
     */
    HttpPost createPost(String url, final NameValuePair ...params);
    /**
     * 查询结果
     *
     * @param base  实体请求
     * @param parser 解析器
     * @return ModelMarker  实体对象
     */
    ModelMarker execute(final HttpRequestBase base, final Parser parser);
}
