/*
 * Stand-in for the MeowBottomNavigation library, which no registry here serves: a plain row of
 * icon cells with the members MainActivity calls. The shown cell is tinted; tapping another cell
 * shows it and calls the click and show listeners, tapping the shown cell calls the reselect one.
 */
package com.etebarian.meowbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class MeowBottomNavigation extends LinearLayout {

    public interface ClickListener {
        void onClickItem(Model item);
    }

    public interface ShowListener {
        void onShowItem(Model item);
    }

    public interface ReselectListener {
        void onReselectItem(Model item);
    }

    public static class Model {
        private final int id;
        private final int icon;

        public Model(int id, int icon) {
            this.id = id;
            this.icon = icon;
        }

        public int getId() {
            return id;
        }
    }

    private final ArrayList<Model> models = new ArrayList<>();
    private int shownId = -1;
    private ClickListener clickListener;
    private ShowListener showListener;
    private ReselectListener reselectListener;

    public MeowBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
    }

    public void add(Model model) {
        models.add(model);
        ImageView cell = new ImageView(getContext());
        cell.setImageResource(model.icon);
        cell.setScaleType(ImageView.ScaleType.CENTER);
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        cell.setOnClickListener(v -> {
            if (model.id == shownId) {
                if (reselectListener != null) reselectListener.onReselectItem(model);
                return;
            }
            if (clickListener != null) clickListener.onClickItem(model);
            show(model.id, true);
        });
        addView(cell);
        refresh();
    }

    /** Shows the cell of this id; an id not added yet shows nothing. */
    public void show(int id, boolean enableAnimation) {
        for (Model model : models) {
            if (model.id != id) continue;
            shownId = id;
            refresh();
            if (showListener != null) showListener.onShowItem(model);
        }
    }

    private void refresh() {
        for (int i = 0; i < models.size(); i++) {
            boolean shown = models.get(i).id == shownId;
            getChildAt(i).setBackgroundColor(shown ? Color.rgb(225, 190, 231) : Color.TRANSPARENT);
            getChildAt(i).setAlpha(shown ? 1f : 0.5f);
            getChildAt(i).setSelected(shown);
        }
    }

    public void setOnClickMenuListener(ClickListener listener) {
        clickListener = listener;
    }

    public void setOnShowListener(ShowListener listener) {
        showListener = listener;
    }

    public void setOnReselectListener(ReselectListener listener) {
        reselectListener = listener;
    }
}
