/*
 * Provides two endless attention animations for views: a horizontal sway for an image and a
 * rotating shake. Each starts immediately and does not stop by itself.
 */
package com.quaritix.goban.utils;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class LotteryAnimUtil {
    public static void playAnimation(ImageView imageView) {
        // Moves from 20 pixels left to 20 pixels right of the view's place and reverses every 700
        // ms, so one full back-and-forth takes 1400 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(-20, 20, 0, 0);
        translateAnimation.setDuration(700);
        //设置重复 值为-1则代表一直动画演示
        translateAnimation.setRepeatCount(Animation.INFINITE);
        //设置重复类型
        translateAnimation.setRepeatMode(Animation.REVERSE);

        imageView.setAnimation(translateAnimation);
        translateAnimation.start();
    }

    /**
     * Shakes the view to plus and minus degree, four swings over 1300 ms, then returns to zero
     * and repeats forever.
     */
    public static void startShakeAnim(float degree, View targetView) {
        //属性名 ，动画分布情况
        PropertyValuesHolder valuesHolder = PropertyValuesHolder.ofKeyframe(View.ROTATION, Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(.2f, degree), Keyframe.ofFloat(.4f, -degree),
                Keyframe.ofFloat(.6f, degree), Keyframe.ofFloat(.8f, -degree), Keyframe.ofFloat(1f, 0f));
        // With 1300 ms and keyframes every 0.2, each swing takes 260 ms; degree 10 gives 0, 10,
        // -10, 10, -10, 0 degrees.
        ObjectAnimator ani = ObjectAnimator.ofPropertyValuesHolder(targetView, valuesHolder);
        ani.setDuration(1300);
        //如果要实现重复摇摆，就需要设置以下振动次数和形式。INFINITE 代表一直重复
        ani.setRepeatCount(0);
        ani.setRepeatCount(ObjectAnimator.INFINITE);
        ani.start();
    }


}
