/*
 * Hosts the search results screen for the keyword passed in the "keyword" extra. onCreate sets the
 * static current to this instance, wires the search field through initPopup, and adds one
 * SearchResultFragment, or finds it by tag after a restore. Later searches from the field, Enter
 * or the search button go through startSearch, which records history and asks that same fragment
 * to reload rather than opening another activity.
 */
package com.ixtatec.assistant.crack.ui.market.search;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtatec.assistant.crack.IPlayApplication;
import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.service.PageRouter;
import com.ixtatec.assistant.crack.ui.market_new.BaseActivity;
import com.tendcloud.tenddata.TCAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GameSearchResultActivity extends BaseActivity implements View.OnClickListener, View.OnKeyListener{
    private String keyword;
    private AutoCompleteTextView searchInput;
    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static GameSearchResultActivity current;

    private SearchResultFragment resultFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.start_game_search_result_activity);

        current = this;
        
        Intent intent = getIntent();
        keyword = intent.getStringExtra("keyword");
        
        // finish() only schedules the close, so the rest of onCreate still runs with this keyword.
        if (TextUtils.isEmpty(keyword)) {
            finish();
        }
        
        initPopup();

        // After a restore the fragment manager has already re-added the fragment, so it is found
        // by its class-name tag instead of adding a second copy.
        if (savedInstanceState != null) {
            resultFragment = (SearchResultFragment) fragmentManager
                    .findFragmentByTag(SearchResultFragment.class.getSimpleName());
        }
        if (resultFragment == null) {
            // The whole intent extras bundle becomes the fragment's arguments, which is where it
            // reads "keyword".
            resultFragment = SearchResultFragment.newInstance(getIntent().getExtras());
            fragmentManager.beginTransaction().add(R.id.fragment_holder,resultFragment,SearchResultFragment.class.getSimpleName()).commit();
        }

        buildRequest("搜索页");

    }

    /**
     * Sets the activity_title text; a null or empty title leaves the current text.
     */
    public void buildRequest(String title) {
        if(!TextUtils.isEmpty(title)){
            ((TextView)findViewById(R.id.activity_title)).setText(title);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        initPopup(); // 重新加载框框
    }

    /**
     * Puts the current keyword in the search field and wires suggestions, buttons and keys. It
     * re-runs on configuration change, refilling the field with this.keyword, which is the last
     * searched keyword.
     */
    private void initPopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        searchInput = (AutoCompleteTextView) findViewById(R.id.search_input);
        searchInput.setText(keyword);

        suggestionAdapter = new SearchHistoryAdapter(this);
        searchInput.setAdapter(suggestionAdapter);
        searchInput.requestFocus();
        
        float popupWidthpx = getResources().getDisplayMetrics().density * 30;
        // Subtracts a 30 dp margin from each side: a 1080 px wide screen at density 3 gives 1080 -
        // 90 * 2 = 900.
        int width = (int) (getResources().getDisplayMetrics().widthPixels - popupWidthpx * 2);
        
        // 清除和搜索按钮
        ImageButton clearButton = (ImageButton) findViewById(R.id.btn_clear_input);
        // Forced visible because the field starts filled with the keyword.
        clearButton.setVisibility(View.VISIBLE);
        clearButton.setOnClickListener(this);
        
        ImageButton searchButton = (ImageButton) findViewById(R.id.btn_search);
        searchButton.setOnClickListener(this);

        ImageButton backButton = (ImageButton) findViewById(R.id.left_back);
        backButton.setOnClickListener(this);


        
        // 搜索框文字监听输入
        ClearButtonTextWatcher clearBtnWatcher = new ClearButtonTextWatcher(this, clearButton);
        searchInput.addTextChangedListener(clearBtnWatcher);
        
        // Suggestion picks are handled by SearchItemClickListener, not by this activity's own
        // listener methods.
        SearchItemClickListener clickListener = new SearchItemClickListener(this);
        searchInput.setOnItemClickListener(clickListener);
        
        searchInput.setOnKeyListener(this);
    }

    /* Package */ final void startSearch(String keyword) {
        // An empty keyword only shows a toast; the field, history and results stay as they were.
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(GameSearchResultActivity.this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();

        } else {
            String encodedKeyword;
            try {
                encodedKeyword = URLEncoder.encode(keyword, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                encodedKeyword = keyword;
            }
            PageRouter.route(this, String.format("/view/v1/page?id=5013&pa=%s",encodedKeyword));

            // Stored so that a later initPopup refills the field with the newest keyword.
            this.keyword = keyword;
            searchInput.setText(this.keyword);
            searchInput.clearFocus();
            SearchHistoryStore.addKeyword(this, this.keyword);
            //显示结果页面
            resultFragment.loadKeyword(this.keyword);

            // 隐藏键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(GameSearchResultActivity.INPUT_METHOD_SERVICE);
            // Clearing focus and hiding the keyboard leaves the reloaded results in view.
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

        }
    }
    
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        switch (id) {
        case R.id.left_back:
            finish();
            break;
        case R.id.btn_clear_input:
            searchInput.setText("");
            break;
        case R.id.btn_search:
            // 点击搜索按钮
            startSearch(searchInput.getText().toString().trim());
            break;
        default:
            break;
        }
    }
    
    SearchHistoryAdapter suggestionAdapter;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean isHandled = false;
        // Only key-up is handled, so one Enter press starts a single search.
        if (v.getId() == R.id.search_input && event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                startSearch(searchInput.getText().toString().trim());
                isHandled = true;
            }
        }
        
        return isHandled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this,"搜索结果页");
        TCAgent.onEvent(this, "搜索结果页");
        // Records this class name in the application-wide pluginName each time the screen resumes.
        IPlayApplication.pluginName = this.getClass().getName();
    }


    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this,"搜索结果页");
    }

    /**
     * An existing loader 510 is restarted so the new args take effect; initLoader would reuse it
     * and ignore them.
     */
    public void initResultLoader(Bundle args){
        if(getSupportLoaderManager().getLoader(510) != null){
            getSupportLoaderManager().restartLoader(510, args, loaderCallbacks);
        }else{
            getSupportLoaderManager().initLoader(510, args, loaderCallbacks);
        }
    }
}
