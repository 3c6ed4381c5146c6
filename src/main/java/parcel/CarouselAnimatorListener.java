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
        int interval = layoutManager.getInterval();
        // When the interval is zero, the selected position is left unchanged, which avoids
        // dividing by zero.
        if (interval != 0) {
            int round = Analytics.round(layoutManager.scrollOffset / interval);
            layoutManager.selectedPosition = round;
            if (round < 0) {
                // A negative result's remainder is shifted up by the item count before the modulo.
                layoutManager.selectedPosition = layoutManager.getItemCount() + round % layoutManager.getItemCount();
            }
            layoutManager.selectedPosition = Math.abs(layoutManager.selectedPosition % layoutManager.getItemCount());
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {}

    @Override
    public final void onAnimationStart(Animator animator) {}
}
