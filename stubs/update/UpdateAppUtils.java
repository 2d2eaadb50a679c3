package update;

import android.content.Context;

/**
 * Stand-in for UpdateAppUtils (update.UpdateAppUtils), which no registry here serves. The app
 * only calls init at start; init keeps the context and does nothing that can throw.
 */
public class UpdateAppUtils {

    private static Context context;

    /**
     * 保存上下文，供后续更新检查使用
     */
    public static void init(Context ctx) {
        context = ctx;
    }
}
