/*
 * Builds one page request for an image search keyword and sends it with HttpClient.get, choosing
 * the PC endpoint when requestType is 562 and the WAP endpoint otherwise. Both branches send the
 * current time in milliseconds under a header name read from ImageSettings and page by a fixed
 * length of 60, so start is 60 times the inherited page field. Responses are parsed by
 * SearchItemsCallback for PC and PicResultCallback for WAP, each handing its list to an
 * ImageFragmentCallback built around this task.
 */
package app.base.ui.image.search.source;

import app.core.common.net.api.model.RequestConfig;
import app.core.lib.http.HttpClient;
import app.base.net.request.params.ParamsEncoder;
import app.core.ui.main.feed.BaseFlowImageTask;
import app.core.ui.main.feed.ImageFragmentCallback;

import androidx.annotation.NonNull;

import com.rs.bs.img.ImageSettings;
import com.rs.bs.img.search.net.SougouSearchImageFragment;

import java.util.HashMap;

/**
 * 搜狗图片搜索请求，按请求类型使用 PC 或 WAP 接口，结果交给所属 Fragment。
 */ 
public class SougouSearchRequest extends BaseFlowImageTask<SougouSearchImageFragment> {


    /**
     * @param parent 与本次请求关联的 Fragment 对象
     */
    public SougouSearchRequest(SougouSearchImageFragment parent) {
        super(parent);
    }


    @Override
    public void requestPage(@NonNull RequestConfig requestConfig) {
        // Only the exact value 562 selects the PC form; every other request type falls through to
        // the WAP request.
        if (requestConfig.requestType == 562) {
            // PC 端搜索接口
            String address = "https://pic.sogou.com/napi/pc/searchList";
            // 搜索关键词
            String keyword = requestConfig.sourceTag;
            // 传入允许使用的对象
            ImageFragmentCallback callback = new ImageFragmentCallback(this);
            // 包含二级 header 设置项
            HashMap<String, String> secondHeaderMap = new HashMap<>();
            // 设置本次请求的身份校验所需要的时间信息
            long signTimeStamp = System.currentTimeMillis();
            String timeStamp = String.valueOf(signTimeStamp);
            String timeStampHeaderName = ImageSettings.getInstance().sougouTimeHeader;
            secondHeaderMap.put(timeStampHeaderName, timeStamp);
            // 将 Header 项目构造完毕
            // 请求路径的认证参数，固定于此处
            String tagQSign = "手机壁纸,64c4ca69";
            // 包含二级请求参数
            HashMap<String, String> secondParams = new HashMap<>();
            secondParams.put("tagQSign", tagQSign);
            secondParams.put("query", keyword);
            int pageLen = 60;
            secondParams.put("xml_len", String.valueOf(pageLen));
            secondParams.put("mode", String.valueOf(6));
            // start is pageLen times the inherited page field, e.g. page 2 gives "120".
            secondParams.put("start", String.valueOf(pageLen * page));
            // 封装完毕后发起请求
            HttpClient.get(address, secondHeaderMap, secondParams,
                    new SearchItemsCallback(callback));
        } else {
            // WAP 端搜索接口
            String address = "https://pic.sogou.com/napi/wap/searchlist";
            // 搜索关键词
            String keyword = requestConfig.sourceTag;
            // 传入允许使用的对象
            ImageFragmentCallback callback = new ImageFragmentCallback(this);
            // 包含二级 header 设置项
            HashMap<String, String> secondHeaderMap = new HashMap<>();
            // 设置本次请求的身份校验所需要的时间信息
            long signTimeStamp = System.currentTimeMillis();
            String timeStamp = String.valueOf(signTimeStamp);
            String timeStampHeaderName = ImageSettings.getInstance().sougouTimeHeader;
            secondHeaderMap.put(timeStampHeaderName, timeStamp);
            // 将 Header 项目构造完毕
            // 构造请求参数，发送前再经编码
            HashMap<String, String> params = new HashMap<>();
            // 请求路径的认证参数，固定于此处
            String tagQSign = "手机壁纸,64c4ca69";
            params.put("tagQSign", tagQSign);
            // 搜索关键词
            params.put("keyword", keyword);
            params.put("initQuery", keyword);
            params.put("queryFrom", "wap");
            params.put("from", "homeHotSearch");
            params.put("routeName", "searchlist");
            // 使用模式
            params.put("mode", String.valueOf(6));
            params.put("showMode", String.valueOf(0));
            // 构造页面数据
            int pageLen = 60;
            // Same paging rule as the PC branch, so both request types use identical start values
            // for a given page.
            params.put("start", String.valueOf(pageLen * page));
            // 封装完毕后发起请求
            HttpClient.get(address, secondHeaderMap, ParamsEncoder.encode(params),
                    new PicResultCallback(callback));
        }
    }
}
