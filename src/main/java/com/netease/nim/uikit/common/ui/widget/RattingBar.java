/*
 * A five-star rating row inflated from nim_ratingbar. Tapping a star area sets the score to that
 * star's position, redraws the stars so the first score stars show nim_favorites_b and the rest
 * nim_favorites_bc, and tells the listener the score and its matching text from stringIds.
 * setScoreStar and setFullScore draw a score given by code without notifying the listener. Both
 * constructors inflate the layout before initViews, because initViews looks up the star views and
 * click areas among the inflated children.
 */
package com.netease.nim.uikit.common.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.nim.uikit.R;

public class RattingBar extends LinearLayout {

    /**
     * Star images in left-to-right order, filled in by initViews; every redraw sets all five.
     */
    ImageView starIcon1;
    ImageView starIcon2;

    ImageView starIcon3;
    ImageView starIcon4;
    ImageView starIcon5;
    /**
     * 0 until a tap or setFullScore sets it to a value from 1 to 5; setScoreStar stores whatever
     * it is given.
     */
    private int score=0;
    /**
     * Optional; switchIcon skips the callback while this is null.
     */
    private OnRatingChangedListener listener;

    public RattingBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.nim_ratingbar, this, true);
        initViews();

    }

    public RattingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.nim_ratingbar, this, true);
        initViews();

    }

    /**
     * Unchecked cast to the type the caller assigns to; a wrong type fails with ClassCastException
     * at that assignment.
     */
    private <T extends View> T findView(int viewId) {
        return (T) findViewById(viewId);
    }


    public void setRattingListener(OnRatingChangedListener listener){
        this.listener=listener;
    }

      /**
       * Shows five nim_favorites_b stars and sets score to 5 but, unlike a tap, does not call the
       * listener.
       */
      public void setFullScore(){
        score=5;
          starIcon1.setImageResource(R.drawable.nim_favorites_b);
          starIcon2.setImageResource(R.drawable.nim_favorites_b);
          starIcon3.setImageResource(R.drawable.nim_favorites_b);
          starIcon4.setImageResource(R.drawable.nim_favorites_b);
          starIcon5.setImageResource(R.drawable.nim_favorites_b);
      }
    private String getString2(int resId)
    {
        return getResources().getString(resId);
    }


    /**
     * Feedback texts indexed by score minus one, so score 1 maps to rate_complaint_1 and score 5
     * to rate_complaint_5.
     */
    static int[] stringIds={R.string.rate_complaint_1,R.string.rate_complaint_2,R.string.rate_complaint_3,R.string.rate_complaint_4,R.string.rate_complaint_5};

    /**
     * Takes the zero-based star index from the click handlers and stores index plus one as the
     * score. Example: tapping the third star passes 2, so score becomes 3, stars one to three get
     * nim_favorites_b, stars four and five get nim_favorites_bc, and the listener receives 3 with
     * the rate_complaint_3 text.
     */
    void switchIcon(int order){
        score=order+1;

        // Each case paints order+1 leading stars; the click handlers in initViews pass only 0 to
        // 4.
        switch (order){
            case 0:
                starIcon1.setImageResource(R.drawable.nim_favorites_b);
                starIcon2.setImageResource(R.drawable.nim_favorites_bc);
                starIcon3.setImageResource(R.drawable.nim_favorites_bc);
                starIcon4.setImageResource(R.drawable.nim_favorites_bc);
                starIcon5.setImageResource(R.drawable.nim_favorites_bc);
                break;
            case 1:
                starIcon1.setImageResource(R.drawable.nim_favorites_b);
                starIcon2.setImageResource(R.drawable.nim_favorites_b);
                starIcon3.setImageResource(R.drawable.nim_favorites_bc);
                starIcon4.setImageResource(R.drawable.nim_favorites_bc);
                starIcon5.setImageResource(R.drawable.nim_favorites_bc);
                break;
            case 2:
                starIcon1.setImageResource(R.drawable.nim_favorites_b);
                starIcon2.setImageResource(R.drawable.nim_favorites_b);
                starIcon3.setImageResource(R.drawable.nim_favorites_b);
                starIcon4.setImageResource(R.drawable.nim_favorites_bc);
                starIcon5.setImageResource(R.drawable.nim_favorites_bc);
                break;
            case 3:
                starIcon1.setImageResource(R.drawable.nim_favorites_b);
                starIcon2.setImageResource(R.drawable.nim_favorites_b);
                starIcon3.setImageResource(R.drawable.nim_favorites_b);
                starIcon4.setImageResource(R.drawable.nim_favorites_b);
                starIcon5.setImageResource(R.drawable.nim_favorites_bc);
                break;
            case 4:
                starIcon1.setImageResource(R.drawable.nim_favorites_b);
                starIcon2.setImageResource(R.drawable.nim_favorites_b);
                starIcon3.setImageResource(R.drawable.nim_favorites_b);
                starIcon4.setImageResource(R.drawable.nim_favorites_b);
                starIcon5.setImageResource(R.drawable.nim_favorites_b);
                break;
        }

        // Called on every tap, including a tap on the star that is already selected.
        if(listener!=null){
            listener.onRatingChanged(score,getResources().getString(stringIds[score-1]));
        }
    }

    /**
     * Redraws the stars for a score set from code without calling the listener. A value outside 1
     * to 5 is stored but leaves the icons as they were.
     */
    public void setScoreStar(int score){
        this.score=score;

        switch (score){
            case 1:
                starIcon1.setImageResource(R.drawable.nim_favorites_b);
                starIcon2.setImageResource(R.drawable.nim_favorites_bc);
                starIcon3.setImageResource(R.drawable.nim_favorites_bc);
                starIcon4.setImageResource(R.drawable.nim_favorites_bc);
                starIcon5.setImageResource(R.drawable.nim_favorites_bc);
                break;
            case 2:
                starIcon1.setImageResource(R.drawable.nim_favorites_b);
                starIcon2.setImageResource(R.drawable.nim_favorites_b);
                starIcon3.setImageResource(R.drawable.nim_favorites_bc);
                starIcon4.setImageResource(R.drawable.nim_favorites_bc);
                starIcon5.setImageResource(R.drawable.nim_favorites_bc);
                break;
            case 3:
                starIcon1.setImageResource(R.drawable.nim_favorites_b);
                starIcon2.setImageResource(R.drawable.nim_favorites_b);
                starIcon3.setImageResource(R.drawable.nim_favorites_b);
                starIcon4.setImageResource(R.drawable.nim_favorites_bc);
                starIcon5.setImageResource(R.drawable.nim_favorites_bc);
                break;
            case 4:
                starIcon1.setImageResource(R.drawable.nim_favorites_b);
                starIcon2.setImageResource(R.drawable.nim_favorites_b);
                starIcon3.setImageResource(R.drawable.nim_favorites_b);
                starIcon4.setImageResource(R.drawable.nim_favorites_b);
                starIcon5.setImageResource(R.drawable.nim_favorites_bc);
                break;
            case 5:
                starIcon1.setImageResource(R.drawable.nim_favorites_b);
                starIcon2.setImageResource(R.drawable.nim_favorites_b);
                starIcon3.setImageResource(R.drawable.nim_favorites_b);
                starIcon4.setImageResource(R.drawable.nim_favorites_b);
                starIcon5.setImageResource(R.drawable.nim_favorites_b);
                break;
        }
    }

    /**
     * Wires each of the five click areas to switchIcon with its zero-based position. The click
     * areas and the star images have separate ids, so taps are taken on the areas, not on the
     * images themselves.
     */
    void initViews(){
        starIcon1=findView(R.id.start_1);
        starIcon2=findView(R.id.start_2);
        starIcon3=findView(R.id.start_3);
        starIcon4=findView(R.id.start_4);
        starIcon5=findView(R.id.start_5);

        findView(R.id.start_layout_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchIcon(0);
            }
        });
        findView(R.id.start_layout_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchIcon(1);
            }
        });

        findView(R.id.start_layout_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchIcon(2);
            }
        });
        findView(R.id.start_layout_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchIcon(3);
            }
        });

        findView(R.id.start_layout_5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchIcon(4);
            }
        });
    }


    /**
     * Receives the tapped score, 1 to 5, and the feedback text that stringIds gives for it.
     */
    public interface OnRatingChangedListener{
        void onRatingChanged(int score, String tip);
    }
}
