package app.tools.recognition.ui;

import java.io.Serializable;
import java.util.List;

/**
 * Response mapped by scene; each field's key matches a scene name sent in the request's scenes
 * list.
 */
public class RecognitionResult {
   @EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2("advanced_general")
   public RecognitionResult.RecognitionPayload generalResult;
   @EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2("animal")
   public RecognitionResult.RecognitionPayload animalResult;
   @EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2("plant")
   public RecognitionResult.RecognitionPayload plantResult;
   @EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2("dishs")
   public RecognitionResult.RecognitionPayload dishResult;
   @EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2("ingredient")
   public RecognitionResult.RecognitionPayload ingredientResult;

   public static class BaikeInfo {
      @EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2("description")
      public String description;
      /**
       * May be empty; the click handler then builds a link from baikePrefix2 and the item name
       * instead.
       */
      @EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2("baike_url")
      public String baikeUrl;
      @EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2("image_url")
      public String imageUrl;
   }

   public static class RecognitionItem implements Serializable {
      @EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2("keyword")
      public String keyword;
      @EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2("root")
      public String root;
      @EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2("score")
      public double score;
      @EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2("baike_info")
      public RecognitionResult.BaikeInfo baikeInfo;
      /**
       * Can be absent from the response; the recognition task then fills it from keyword.
       */
      @EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2("name")
      public String name;
   }

   /**
    * Wraps one scene's item list, stored under the key "result".
    */
   public static class RecognitionPayload {
      @EvdeRa.JlJLl.EvdeRa.JJlLJLI.lLlllIl_2("result")
      public List<RecognitionResult.RecognitionItem> items;
   }
}
