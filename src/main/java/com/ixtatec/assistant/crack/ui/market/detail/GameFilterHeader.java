/*
 * Builds a game filter header from an inflated layout that holds one sort-order radio group and
 * six filter radio groups, each starting at a default choice. When the constructor gets a label
 * other than 0 or -1, init checks the matching radio button, stores its tag and text in two
 * parallel lists, reports them through the callback and rebuilds the row of selected-filter
 * labels. Listeners are attached only after this setup. The show and hide methods cross-fade
 * between the filter area and the selected-label area, turning the filter buttons off while the
 * labels are shown.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixtatec.assistant.R;
import com.ixtatec.assistant.crack.widgets.GameFilterLabelTextView;

import java.util.ArrayList;
import java.util.List;

public class GameFilterHeader extends LinearLayout {


    private Context context;

    RadioGroup filterOrderType;
    RadioGroup filterCrack;
    RadioGroup filterGoogle;
    RadioGroup filterPurchase;
    RadioGroup filterNetwork;
    RadioGroup filterVpn;
    RadioGroup filterUpload;

    /**
     * The sort group gets its own listener, while all six filter groups share the second one.
     */
    RadioGroup.OnCheckedChangeListener onSortTypeChangeListener = new GameFilterCheckListener(this);
    RadioGroup.OnCheckedChangeListener onFilterChangeListener = new GameFilterRadioListener(this);

    /**
     * Holds the tag strings of the chosen filters, in the same order as currentFiltersStrings,
     * which holds the button texts shown as labels.
     */
    List currentFilters;
    List currentFiltersStrings;
    GameFilterCallback callback;

    /**
     * Tag value of a filter to preselect; 0 or -1 means no preselection.
     */
    private int colorLabel;

    private LinearLayout filtersArea;
    private LinearLayout selectedFiltersArea;
    private LinearLayout selectedFiltersContent;
    private TextView clearFilters;

    public GameFilterHeader(Context context, int colorLabel,GameFilterCallback callback) {
        super(context);
        this.context = context;
        this.colorLabel = colorLabel;
        this.callback = callback;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.game_filter_header_view, this);
        initViews();
        currentFilters = new ArrayList();
        currentFiltersStrings = new ArrayList();

        List radioButtons = new ArrayList<AppCompatRadioButton>();
        findAllViews(this, radioButtons, AppCompatRadioButton.class);
        // With no preselection, only the default sort label is shown.
        if (colorLabel == -1 || colorLabel == 0) {
            updateSelectedFiltersView();
        } else {
            for (Object v : radioButtons) {
                // Matches on tag text: a colorLabel of 5 matches a button tagged "5". The two sort
                // buttons are skipped by their text, so a label equal to a sort tag cannot change
                // the sort order.
                if (((View) v).getTag().toString().equals(Integer.toString(colorLabel)) && !((RadioButton) v).getText().toString().equals("最新上线") && !((RadioButton) v).getText().toString().equals("下载次数")) {
                    ((RadioGroup) ((View) v).getParent()).clearCheck();
                    ((RadioButton) v).setChecked(true);
                    // Store the tag and the text together so both lists stay index-aligned for the
                    // callback and for the label row.
                    currentFilters.add(Integer.toString(colorLabel));
                    currentFiltersStrings.add(((RadioButton) v).getText().toString());
                    callback.onTagFiltersChanged(currentFilters, currentFiltersStrings);
                    updateSelectedFiltersView();
                }
            }
        }
        // Listeners are attached after the default and preset checks, so those programmatic
        // changes never reach them.
        initListeners();
        clearFilters.setOnClickListener(new SelectAllFiltersListener(this));
    }

    private void initViews() {
        // These casts assume each id is a RadioGroup whose children are RadioButtons. The defaults
        // set below check the second sort option and the first option of every filter group.
        filterOrderType = ((RadioGroup) findViewById(R.id.game_filter_sort_type));
        filterCrack = ((RadioGroup) findViewById(R.id.game_filter_crack));
        filterGoogle = ((RadioGroup) findViewById(R.id.game_filter_google));
        filterPurchase = ((RadioGroup) findViewById(R.id.game_filter_purchase));
        filterNetwork = ((RadioGroup) findViewById(R.id.game_filter_network));
        filterVpn = ((RadioGroup) findViewById(R.id.game_filter_vpn));
        filterUpload = ((RadioGroup) findViewById(R.id.game_filter_upload));

        ((RadioButton) filterOrderType.getChildAt(1)).setChecked(true);
        ((RadioButton) filterCrack.getChildAt(0)).setChecked(true);
        ((RadioButton) filterGoogle.getChildAt(0)).setChecked(true);
        ((RadioButton) filterPurchase.getChildAt(0)).setChecked(true);
        ((RadioButton) filterNetwork.getChildAt(0)).setChecked(true);
        ((RadioButton) filterVpn.getChildAt(0)).setChecked(true);
        ((RadioButton) filterUpload.getChildAt(0)).setChecked(true);

        // The filter area and the selected-filter area are the two views that
        // toggleSelectedFilters cross-fades.
        filtersArea = ((LinearLayout) findViewById(R.id.game_filters));
        selectedFiltersArea = ((LinearLayout) findViewById(R.id.game_selected_filters));
        selectedFiltersContent = ((LinearLayout) findViewById(R.id.game_selected_filters_content));
        clearFilters = ((TextView) findViewById(R.id.game_selected_filters_clear));
    }

    private void initListeners() {
        filterOrderType.setOnCheckedChangeListener(this.onSortTypeChangeListener);
        filterCrack.setOnCheckedChangeListener(this.onFilterChangeListener);
        filterGoogle.setOnCheckedChangeListener(this.onFilterChangeListener);
        filterPurchase.setOnCheckedChangeListener(this.onFilterChangeListener);
        filterNetwork.setOnCheckedChangeListener(this.onFilterChangeListener);
        filterVpn.setOnCheckedChangeListener(this.onFilterChangeListener);
        filterUpload.setOnCheckedChangeListener(this.onFilterChangeListener);

    }

    // Recursively collects all descendant views whose class is exactly the given class.
    private void findAllViews(ViewGroup viewGroup, List data, Class classs) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            // Containers of any other class are searched recursively. A view whose class exactly
            // equals the target is collected and not searched further.
            if (child instanceof ViewGroup && child.getClass() != classs) {
                findAllViews((ViewGroup) child, data, classs);
            } else {
                if (child != null && child.getClass() == classs) {
                    data.add(child);
                }
            }
        }

    }


    final void updateSelectedFiltersView() {
        this.selectedFiltersContent.removeAllViews();
        try {
            // Reads the tag of the checked sort button. A tag of 1 shows the download-count label,
            // and any other number shows the newest-online label. If no button is checked or the
            // tag is not numeric, the exception is caught and the label row stays empty.
            int sortTypeTag = Integer.parseInt(GameFilterHeader.this.findViewById(GameFilterHeader.this.filterOrderType.getCheckedRadioButtonId()).getTag().toString());
            this.selectedFiltersContent.addView(new GameFilterLabelTextView(getContext(), sortTypeTag == 1 ? "下载次数" : "最新上线"));
            // Each stored filter text follows the sort label, in the order the filters were added.
            for (String item : (List<String>) currentFiltersStrings) {
                GameFilterLabelTextView labelTextView = new GameFilterLabelTextView(getContext(), item);
                this.selectedFiltersContent.addView(labelTextView);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the measured height, which is 0 until this view has been through a measure pass.
     */
    public int getSelectedFiltersAreaHeight(){
        return selectedFiltersArea.getMeasuredHeight();
    }

    /**
     * Shows the labels and disables the filter buttons while the filter area is faded out.
     */
    public void showSelectedFilters() {
        toggleSelectedFilters(true);
        setFiltersEnabled(false);
    }

    public void hideSelectedFilters() {
        toggleSelectedFilters(false);
        setFiltersEnabled(true);
    }

    private void setFiltersEnabled(boolean enabled) {
        filtersArea.setEnabled(enabled);
        List radioButtons = new ArrayList<AppCompatRadioButton>();
        // Every radio button inside filtersArea is switched, because disabling the parent layout
        // alone does not disable its children.
        findAllViews(filtersArea, radioButtons, AppCompatRadioButton.class);
        for (Object v : radioButtons) {
            ((View) v).setEnabled(enabled);
        }
    }

    private void toggleSelectedFilters(boolean isShow) {
        // With isShow true, selectedFiltersArea fades from 0 to 1 while filtersArea fades from 1
        // to 0. With isShow false the two views swap roles.
        ObjectAnimator animIn = ObjectAnimator.ofFloat(isShow ? selectedFiltersArea : filtersArea, "alpha", 0f, 1f);
        ObjectAnimator animOut = ObjectAnimator.ofFloat(isShow ? filtersArea : selectedFiltersArea, "alpha", 1f, 0f);
        AnimatorSet as = new AnimatorSet();
        as.playTogether(animIn, animOut);
        // Both fades run together over the same 300 ms.
        as.setDuration(300L);
        as.start();
    }

}
