/*
 * Gives a batch of ad loads one shared random id and one tracking id. The constructor draws a
 * nine-digit random id and logs it with the given context. attachLoader then copies both ids onto
 * each loader whose source type matches a decoded constant. The first such loader's request id
 * becomes the tracking id.
 */
package unnamed;

import android.os.Build;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Random;

public class AdRequestTracker {
   /**
    * Stays null until the first matching loader is attached.
    */
   public String trackingId = null;
   public int randomId;

   public AdRequestTracker(String logContext) {
      int minId = 100000000;
      // nextInt(899999999) yields 0 to 899999998, so adding 100000000 gives 100000000 to
      // 999999998, always nine digits: a draw of 0 becomes 100000000.
      this.randomId = (new Random(System.nanoTime())).nextInt(899999999) + minId;

      for(int i = 0; i < 10; ++i) {
      }

      StringBuilder logBuilder = new StringBuilder();
      TextHelper.appendResolved("", logBuilder, logContext, "");
      // Logged with a null tag.
      Logger.log((String)null, logBuilder.append(this.randomId).toString());
   }

   public void attachLoader(AdLoader loader) {
      if (StringDecoder.decode("").equals(loader.getAdSource().getSourceType())) {
         // Only the first matching loader sets the id. If that loader's requestId is null, the
         // field stays null and the next matching loader sets it instead.
         if (this.trackingId == null) {
            this.trackingId = loader.requestId;
            StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(StringDecoder.decode(""));
            TextHelper.appendDecoded(logBuilder, loader.positionId, "");
            TextHelper.appendIntAndDecoded(logBuilder, this.randomId, "");
            TextHelper.appendAndLogTag(logBuilder, this.trackingId, (String)null);
         }

         // Every matching loader, first or later, receives the same shared pair of ids.
         loader.trackingId = this.trackingId;
         loader.randomId = this.randomId;
      }

      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
         System.out.println("i am a java");
      }

   }
}
