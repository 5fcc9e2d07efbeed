package app.base.ui.image.search.source;

import EvdeRa.JlJLl.EvdeRa.ILLJlJl;
import EvdeRa.JlJLl.EvdeRa.JJL;
import EvdeRa.JlJLl.EvdeRa.JJlLLlLL;

import app.base.data.image.load.LoadCallback;
import app.core.common.net.api.model.BaseAlbum;
import app.core.common.net.api.model.LocalAlbum;
import app.base.net.util.SaveListTask;
import app.base.ui.image.task.FeedGroup.GroupItem;
import app.common.ui.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses an album page into group items plus the numeric next_start offset. Parse errors go to
 * onFailure with code -1 and a null reason.
 */
public class ObjectPageCallback implements SaveListTask.ResultCallback {

    // 接收解析结果的回调
    public final LoadCallback listener;

    public ObjectPageCallback(LoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onError(String reason) {
        listener.onFailure(-1, reason);
    }

    @Override
    public void onSuccess(Object data) {
        String json = (String) data;
        try {
            // 位于 data 字段内，应当获取
            JJL dataJson = JJlLLlLL.LLLIlll(json)
                    .EvdeRa()
                    .EvdeRa("data");
            // A missing data object counts as an empty page with next offset 0, reported as
            // success.
            if (null == dataJson) {
                // 没有 data 字段时返回空页
                PageResult pageResult = new PageResult(new ArrayList<GroupItem>(), 0);
                listener.onSuccess(pageResult);
                return;
            }
            // 取出下一页的起始位置
            int nextStart = dataJson.LLLIlll("next_start").LLLIlll();
            // 取出此类下的列表对象
            ILLJlJl array = dataJson.lLlllIl("object_list");
            List<BaseAlbum> baseAlbums = new ArrayList<>();
            BaseAlbum baseAlbum;
            JJL inside;
            for (int i = 0; i < array.size(); i++) {
                baseAlbum = new LocalAlbum(1);
                // 将 inside 数据取出并填入封装对象中
                inside = array.get(i).EvdeRa();
                // Every album needs id, name, desc, user.username, favorite_count, count and a
                // non-empty covers array. Only the first cover is used, and one bad entry fails
                // the whole page.
                baseAlbum.boardId = inside.LLLIlll("id").JllLJLIl();
                baseAlbum.title = inside.LLLIlll("name").JllLJLIl();
                baseAlbum.introInfo = inside.LLLIlll("desc").JllLJLIl();
                baseAlbum.author = inside.LLLIlll("user").EvdeRa().LLLIlll("username").JllLJLIl();
                baseAlbum.welcomeNum = inside.LLLIlll("favorite_count").LLLIlll();
                baseAlbum.count = inside.LLLIlll("count").LLLIlll();
                baseAlbum.coverUrl = inside.lLlllIl("covers").get(0).JllLJLIl();
                // 将解析完毕的画册放入列表
                baseAlbums.add(baseAlbum);
            }
            List<GroupItem> itemStates = DialogHelper.convertAlbums(baseAlbums);
            // 封装本页结果与下一页起始位置
            PageResult pageResult = new PageResult(itemStates, nextStart);
            // 完成简单转换后回报给 listener 接受
            listener.onSuccess(pageResult);
        } catch (Exception e) {
            // 解析失败时回报失败
            listener.onFailure(-1, null);
        }
    }
}
