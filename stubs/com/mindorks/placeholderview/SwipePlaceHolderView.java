// Stand-in for the PlaceHolderView library's SwipePlaceHolderView (not served by any registry here).
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.swipe.SwipeIn;
import com.mindorks.placeholderview.annotations.swipe.SwipeOut;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A stack of card objects. Each card is inflated from its @Layout, its @View fields are bound and
 * its @Resolve method is called; the first card added is on top. doSwipe takes the top card off
 * and calls its @SwipeIn or @SwipeOut method. getBuilder() returns the view itself, which takes the
 * builder's settings; the swipe distance factors only matter to dragging, which this stand-in leaves
 * out.
 */
public class SwipePlaceHolderView extends FrameLayout {

    private final List<Object> cards = new ArrayList<>();
    private final List<android.view.View> cardViews = new ArrayList<>();
    private int displayViewCount = 20;
    private SwipeDecor decor = new SwipeDecor();

    public SwipePlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipePlaceHolderView getBuilder() {
        return this;
    }

    public SwipePlaceHolderView setDisplayViewCount(int displayViewCount) {
        this.displayViewCount = displayViewCount;
        return this;
    }

    public SwipePlaceHolderView setHeightSwipeDistFactor(float factor) {
        return this;
    }

    public SwipePlaceHolderView setWidthSwipeDistFactor(float factor) {
        return this;
    }

    public SwipePlaceHolderView setSwipeDecor(SwipeDecor decor) {
        this.decor = decor;
        showCards();
        return this;
    }

    public SwipePlaceHolderView addView(Object card) {
        Class<?> type = card.getClass();
        android.view.View view = LayoutInflater.from(getContext()).inflate(type.getAnnotation(Layout.class).value(), this, false);
        try {
            for (Field field : type.getDeclaredFields()) {
                View bind = field.getAnnotation(View.class);
                if (bind != null) {
                    field.setAccessible(true);
                    field.set(card, view.findViewById(bind.value()));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        call(card, Resolve.class);
        cards.add(card);
        cardViews.add(view);
        showCards();
        return this;
    }

    /**
     * Takes the top card off: swipeIn true accepts it, false rejects it.
     */
    public void doSwipe(boolean swipeIn) {
        if (cards.isEmpty()) {
            return;
        }
        Object card = cards.remove(0);
        cardViews.remove(0);
        showCards();
        call(card, swipeIn ? SwipeIn.class : SwipeOut.class);
    }

    private void showCards() {
        removeAllViews();
        int shown = Math.min(displayViewCount, cardViews.size());
        // Added from the back, so the top card is drawn last.
        for (int i = shown - 1; i >= 0; i--) {
            android.view.View view = cardViews.get(i);
            LayoutParams params = new LayoutParams(decor.viewWidth > 0 ? decor.viewWidth : LayoutParams.MATCH_PARENT,
                    decor.viewHeight > 0 ? decor.viewHeight : LayoutParams.MATCH_PARENT, decor.viewGravity);
            params.topMargin = decor.paddingTop;
            float scale = 1 - i * decor.relativeScale;
            view.setScaleX(scale);
            view.setScaleY(scale);
            super.addView(view, params);
        }
    }

    private static void call(Object card, Class<? extends Annotation> annotation) {
        try {
            for (Method method : card.getClass().getDeclaredMethods()) {
                if (method.isAnnotationPresent(annotation)) {
                    method.setAccessible(true);
                    method.invoke(card);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
