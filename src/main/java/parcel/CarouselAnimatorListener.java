package parcel;

import android.animation.Animator;

import com.jackandphantom.carouselrecyclerview.CarouselLayoutManager;

import analytics.Analytics;

public final class CarouselAnimatorListener implements Animator.AnimatorListener {
    public final CarouselLayoutManager layoutManager;

    public CarouselAnimatorListener(CarouselLayoutManager carouselLayoutManager) {
        this.layoutManager = carouselLayoutManager;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {}

    @Override
    public final void onAnimationEnd(Animator animator) {
        CarouselLayoutManager carouselLayoutManager = this.layoutManager;
        int interval = carouselLayoutManager.d();
        // When d() returns zero, c is left unchanged, which avoids dividing by zero.
        if (interval != 0) {
            int round = Analytics.round(carouselLayoutManager.a / interval);
            carouselLayoutManager.c = round;
            if (round < 0) {
                // A negative result's remainder is shifted up by the item count before the modulo.
                carouselLayoutManager.c = carouselLayoutManager.getItemCount() + round % carouselLayoutManager.getItemCount();
            }
            carouselLayoutManager.c = Math.abs(carouselLayoutManager.c % carouselLayoutManager.getItemCount());
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {}

    @Override
    public final void onAnimationStart(Animator animator) {}
}
