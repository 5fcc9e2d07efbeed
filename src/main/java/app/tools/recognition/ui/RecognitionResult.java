/*
 * Gson model for the recognition reply's result object: one payload per scene key, each holding a
 * list of items whose fields map by their serialized names.
 */
package app.tools.recognition.ui;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecognitionResult {
   @SerializedName("advanced_general")
   public RecognitionResult.RecognitionPayload generalResult;
   @SerializedName("animal")
   public RecognitionResult.RecognitionPayload animalResult;
   @SerializedName("plant")
   public RecognitionResult.RecognitionPayload plantResult;
   @SerializedName("dishs")
   public RecognitionResult.RecognitionPayload dishResult;
   @SerializedName("ingredient")
   public RecognitionResult.RecognitionPayload ingredientResult;

   public static class BaikeInfo {
      @SerializedName("description")
      public String description;
      @SerializedName("baike_url")
      public String baikeUrl;
      @SerializedName("image_url")
      public String imageUrl;
   }

   /**
    * Serializable, unlike the other nested classes here. RecognitionTask copies keyword into name
    * when name is absent and drops items whose baikeInfo is null.
    */
   public static class RecognitionItem implements Serializable {
      @SerializedName("keyword")
      public String keyword;
      @SerializedName("root")
      public String root;
      @SerializedName("score")
      public double score;
      @SerializedName("baike_info")
      public RecognitionResult.BaikeInfo baikeInfo;
      @SerializedName("name")
      public String name;
   }

   /**
    * Wraps one scene's result list. RecognitionTask reads element zero of it when choosing which
    * scene to use.
    */
   public static class RecognitionPayload {
      @SerializedName("result")
      public List<RecognitionResult.RecognitionItem> items;
   }
}
