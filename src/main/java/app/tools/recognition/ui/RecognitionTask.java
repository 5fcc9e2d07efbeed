/*
 * Runs one recognition round on subscription. It compresses the presenter's image into the cache
 * directory, posts it as Base64 JSON naming five scenes, and picks one scene's item list from the
 * reply. Kept items go to subscribers through onNext, and any exception goes to onError.
 */
package app.tools.recognition.ui;

import image.compress.core.Compressor;
import image.compress.core.ImageSource;
import image.compress.core.CompressNameCallback;
import image.compress.core.PathImageSource;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import android.content.Context;
import android.util.Base64;

import com.app.module.image.upload.ImageService;
import app.base.util.io.file.ops.FileUtils;
import app.core.lib.http.HttpClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;
import app.common.util.data.json.JsonUtils;

public class RecognitionTask implements ObservableOnSubscribe<List<RecognitionResult.RecognitionItem>> {
   public final PicRecognitionPresenter presenter;

   public RecognitionTask(PicRecognitionPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void subscribe(ObservableEmitter<List<RecognitionResult.RecognitionItem>> emitter) throws Exception {
      ArrayList<RecognitionResult.RecognitionItem> validItems = null;
      try {
         Context context = this.presenter.view.getContext();
         Compressor.Builder builder = new Compressor.Builder(context);
         // Returns a fixed name whatever the input file name is, so every run asks the compressor
         // for the same output name.
         builder.nameCallback = new CompressNameCallback() {
            @Override
            public String getFolderName(String fileName) {
               return "recognition_temp.png";
            }
         };
         builder.targetDir = this.presenter.view.getContext().getCacheDir().getPath();
         String imagePath = this.presenter.imagePath;
         builder.sources.add(new PathImageSource(builder, imagePath));
         List<RecognitionResult.RecognitionItem> items = null;
         // compress the picked image into the cache directory
         Compressor compressor = new Compressor(builder, null);
         Context compressContext = builder.context;
         ArrayList files = new ArrayList<>();
         // Compresses and dequeues each source. Only one source was added, so files.get(0) below
         // is that image.
         Iterator<ImageSource> iterator = compressor.sources.iterator();
         while (iterator.hasNext()) {
            files.add(compressor.compress(compressContext, iterator.next()));
            iterator.remove();
         }
         String path = ((File) files.get(0)).getPath();
         HashMap param = new HashMap<>();
         // Flag 2 is Base64.NO_WRAP, so the encoded image has no line breaks.
         param.put("image", Base64.encodeToString(FileUtils.readBytes(path), 2));
         ArrayList scenes = new ArrayList<>();
         scenes.add("advanced_general");
         scenes.add("animal");
         scenes.add("plant");
         scenes.add("dishs");
         scenes.add("ingredient");
         param.put("scenes", scenes);
         // One shared map gives all five scenes the same baike_num and top_num of 3, sent as
         // strings.
         HashMap commonScene = new HashMap<>();
         commonScene.put("baike_num", "3");
         commonScene.put("top_num", "3");
         HashMap subScene = new HashMap<>();
         subScene.put("advanced_general", commonScene);
         subScene.put("animal", commonScene);
         subScene.put("plant", commonScene);
         subScene.put("dishs", commonScene);
         subScene.put("ingredient", commonScene);
         param.put("sceneConf", subScene);
         Response response = HttpClient.post("https://aip.baidubce.com/api/v1/solution/direct/imagerecognition/combination?access_token=" + ImageService.getInstance().accessToken, null, JsonUtils.toJson(param));
         // Only the reply's result member is mapped. If it is missing, getString throws
         // JSONException and the catch below reports it.
         RecognitionResult result = JsonUtils.fromJson((new JSONObject(response.body().string())).getString("result"), RecognitionResult.class);
         // The order of the checks sets priority: plant wins even when animal also matched, and
         // general is used only when all four specific scenes lead with their sentinel name.
         if(result != null) {
            // each scene reports a "not ..." name as its first item when it found nothing
            if(!"\u975e\u690d\u7269".equals(result.plantResult.items.get(0).name)) {
               items = result.plantResult.items;
            } else if(!"\u975e\u52a8\u7269".equals(result.animalResult.items.get(0).name)) {
               items = result.animalResult.items;
            } else if(!"\u975e\u83dc".equals(result.dishResult.items.get(0).name)) {
               items = result.dishResult.items;
            } else if(!"\u975e\u679c\u852c\u98df\u6750".equals(result.ingredientResult.items.get(0).name)) {
               items = result.ingredientResult.items;
            } else {
               items = result.generalResult.items;
            }
         }

         // Unnamed items take their keyword, and only items with baikeInfo are kept, since
         // ResultItemClickListener reads baikeInfo without a null check. An empty or fully
         // filtered list is still emitted, as an empty list.
         if(items != null) {
            validItems = new ArrayList<>();
            for(int i = 0; i < items.size(); ++i) {
               RecognitionResult.RecognitionItem item = items.get(i);
               if(item.name == null) {
                  item.name = item.keyword;
               }

               if(item.baikeInfo != null) {
                  validItems.add(item);
               }
            }
         }
      } catch (Exception e) {
         emitter.onError(e);
         return;
      }

      // validItems is null when no list was chosen, as with a null parsed result, and that case is
      // reported as a bare Throwable. A failure while emitting is caught separately.
      ObservableEmitter<List<RecognitionResult.RecognitionItem>> createEmitter = emitter;
      try {
         if(validItems != null) {
            createEmitter.onNext(validItems);
         } else {
            createEmitter.onError(new Throwable());
         }
      } catch (Exception e) {
         emitter.onError(e);
      }
   }
}
