/*
 * Drives the search entry screen. onCreate shows up to ten recent keywords as history labels, plus
 * hot-word labels: the bundled defaults until a server list has been saved, and the saved list
 * after that. It then starts loader 0, whose SearchLoaderCallbacks replaces the hot words with the
 * server's list. Typed input, the Enter key, suggestion picks and label taps lead to startSearch,
 * which passes a page path to PageRouter.route, records the keyword in history and opens
 * GameSearchResultActivity. The package-private label and placeholder methods are the entry points
 * that SearchLoaderCallbacks and ClearHistoryConfirmListener call back into.
 */
package com.ixtatec.assistant.crack.ui.market.search;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ixtatec.assistant.crack.R;
import com.ixtatec.assistant.crack.provider.resource.SearchHistoryItem;
import com.ixtatec.assistant.crack.request.Request;
import com.ixtatec.assistant.crack.request.RequestFactory;
import com.ixtatec.assistant.crack.service.DownloadTaskManager;
import com.ixtatec.assistant.crack.service.PageRouter;
import com.ixtatec.assistant.crack.ui.app.BaseActionBarActivity;
import com.ixtatec.assistant.crack.ui.app.GameLabelLayout;
import com.ixtatec.assistant.crack.ui.app.OnLabelClickListener;
import com.ixtatec.assistant.crack.util.PreferencesUtils;
import com.tendcloud.tenddata.TCAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//搜索界面
public class GameSearchActivity extends BaseActionBarActivity implements View.OnClickListener, View.OnKeyListener,
		AdapterView.OnItemClickListener, OnLabelClickListener {
	
	/**
	 * Shown while hot words are pending; hidePlaceholder and showEmptyHotWords hide it.
	 */
	private View placeholderView;
	private AutoCompleteTextView searchInput;
	private SearchHistoryAdapter suggestionAdapter;

	private GameLabelLayout historyLayout;
	private GameLabelLayout hotWordLayout;

	/**
	 * Holds the last result of SearchHistoryStore.getRecentKeywords; onCreate fills it, and each
	 * saveHistory call refreshes it before the duplicate check.
	 */
	private List historyWords;
	
	/**
	 * Set in onResume; onPause subtracts it to report to DownloadTaskManager.onPageEnd how long
	 * the page was visible.
	 */
	private long resumeTime;

	View.OnClickListener clearHistoryListener = new ClearHistoryClickListener(this);
	/**
	 * Callbacks for loader 0, started at the end of onCreate; they fill this activity's hot-word
	 * labels.
	 */
	private final LoaderManager.LoaderCallbacks searchLoaderCallbacks = new SearchLoaderCallbacks(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_activity);
		
		initSearchBox();
		
		hotWordLayout = (GameLabelLayout) findViewById(R.id.search_hotwords);
        hotWordLayout.setColumn(4);
		hotWordLayout.setOnLabelClickListener(this);
		
		historyLayout = (GameLabelLayout) findViewById(R.id.search_history);
		historyLayout.setColumn(4);
		historyLayout.setOnLabelClickListener(this);
		
		placeholderView = findViewById(R.id.search_hotwords_placeholder);		
		
		findViewById(R.id.search_clear_history).setOnClickListener(clearHistoryListener);
		
		// The argument 10 caps the history at ten keywords, and they are shown before any network
		// call.
		historyWords = SearchHistoryStore.getRecentKeywords(this, 10);
		showHistoryLabels(historyWords);
		
		showPlaceholder();
		
		// The flag is set only by SearchLoaderCallbacks after a non-empty server list is saved.
		// Until then the bundled default_hot_words are stored and shown.
		if (!PreferencesUtils.hasRequestedHotSearchWordsOnce()) {
			// 从配置中读出默认热词
			String[] defaultHotWords = getResources().getStringArray(R.array.default_hot_words);
			List hotWords = Arrays.asList(defaultHotWords);
			saveHotWords(hotWords);
			showHotWordLabels(hotWords);
		} else {
			List hotWords = loadHotWords();
			showHotWordLabels(hotWords);
		}
		// Besides hiding the placeholder, this re-runs updateHotWordVisibility, so the hot-word
		// header, separator and exchange control match whether any labels were added.
		hidePlaceholder();	
		
		// 加载热搜关键词
		getSupportLoaderManager().initLoader(0, null, searchLoaderCallbacks);
	}

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page code 7 as onPageEnd in onPause, so the two calls pair up.
        DownloadTaskManager.onPageStart(7);
        resumeTime = System.currentTimeMillis();
		TCAgent.onPageStart(this,"搜索页");
		TCAgent.onEvent(this, "搜索页");
    }

    @Override
    public void onPause(){
        // Reports the duration in milliseconds: resumed at 10,000 and paused at 13,500 reports
        // 3,500.
        DownloadTaskManager.onPageEnd(7,System.currentTimeMillis() - resumeTime);
        super.onPause();
		TCAgent.onPageEnd(this,"搜索页");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initSearchBox(); // 重新加载框框
    }

    /**
     * Wires the search field, its history suggestion adapter and the back, clear and search
     * buttons. onConfigurationChanged calls this again, and each call makes a new
     * SearchHistoryAdapter. addTextChangedListener appends, so after a rotation more than one
     * watcher sets the clear button, each to the same state.
     */
    private void initSearchBox() {

        searchInput = (AutoCompleteTextView) findViewById(R.id.search_input);

        float density = getResources().getDisplayMetrics().density;

        suggestionAdapter = new SearchHistoryAdapter(this);
        searchInput.setAdapter(suggestionAdapter);
        searchInput.setOnItemClickListener(this);
        searchInput.setOnKeyListener(this);
        searchInput.requestFocus();

        // The hint holds the saved hot search word; performSearch falls back to it when the field
        // is empty.
        searchInput.setHint(PreferencesUtils.getHotSearchWord());

        // 返回按钮
		ImageButton backButton = (ImageButton) findViewById(R.id.left_back);
		backButton.setOnClickListener(this);
        
        ImageButton clearButton = (ImageButton) findViewById(R.id.btn_clear_input);
        clearButton.setOnClickListener(this);
        
        // 右侧搜索按钮
        ImageButton searchButton = (ImageButton) findViewById(R.id.btn_search);
        searchButton.setOnClickListener(this);
        
        // 搜索框文字监听输入
        SearchTextWatcher clearBtnWatcher = new SearchTextWatcher(this, clearButton);
        searchInput.addTextChangedListener(clearBtnWatcher);
        
    }
    
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The position indexes the suggestion adapter's current list. Setting the text first makes
        // the field show the chosen keyword before the result screen opens.
        SearchHistoryItem item = (SearchHistoryItem) suggestionAdapter.getItem(position);
        searchInput.setText(item.getKeyword());
        startSearch(item.getKeyword());
    }

	
	@Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.left_back:
            finish();
            // 无 break，继续清空输入框
        case R.id.btn_clear_input:
            searchInput.setText("");
            break;
        case R.id.btn_search:
            performSearch();
            break;
        default:
            break;
        }
    }
	
	@Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean isHandled = false;
        // Only the key-up of Enter on the search field counts. Key-down returns false, so one
        // press starts a single search rather than two.
        if (v.getId() == R.id.search_input && event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                performSearch();
                isHandled = true;
            }
        }
        return isHandled;
    }
    
    @Override
    public void onLabelClick(View v, String keyword) {
        // 点击热词埋点
        String eventId = null;
        // Labels are told apart by which layout holds the tapped view; any view not in the
        // hot-word layout is counted as a history tap.
        if (hotWordLayout.hasLabel(v)) {
            eventId = "点击热门搜索标签";
        } else {
            eventId = "点击搜索历史";
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("搜索词",keyword);
        TCAgent.onEvent(this, eventId, "搜索", map);

        startSearch(keyword);
    }
	
	// 点击搜索按钮
	private void performSearch() {
		// Typed text beats the hint after trimming. Input "  rpg " with hint "chess" searches
		// "rpg", empty input with hint "chess" searches "chess", and both empty shows a toast.
		String inputKeyword = searchInput.getText().toString().trim();
		String defaultKeyword = searchInput.getHint().toString().trim();

        //手工填写 > 默认
        if (TextUtils.isEmpty(inputKeyword) && TextUtils.isEmpty(defaultKeyword)) {
            // if edit box and hint are empty
			Toast.makeText(this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
        } else {
            if (!TextUtils.isEmpty(inputKeyword)) {
                startSearch(inputKeyword);
            } else {
                startSearch(defaultKeyword);
            }

        }

		// The event is sent even when both are empty and no search starts; the recorded keyword is
		// then the empty hint.
		Map<String, String> map = new HashMap<String, String>();
		map.put("搜索词",TextUtils.isEmpty(inputKeyword) ? defaultKeyword:inputKeyword);
		TCAgent.onEvent(this, "点击搜索按钮", "搜索", map);
    }

	private void startSearch(String keyword) {
		String encodedKeyword;
		try {
			// Encoding makes the keyword fit the query string, for example "a b" becomes "a+b".
			// Java requires UTF-8 support, so the fallback to the raw keyword is not expected to
			// run.
			encodedKeyword = URLEncoder.encode(keyword, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			encodedKeyword = keyword;
		}

		PageRouter.route(this, String.format("/view/v1/page?id=5013&pa=%s",encodedKeyword));

		// History stores the raw keyword, not the encoded one, and is updated before the result
		// screen starts.
		saveHistory(keyword);

		Intent intent = new Intent(this, GameSearchResultActivity.class);
		intent.putExtra("keyword", keyword);
		startActivity(intent);
	}
	
	/**
	 * Adds a label and a stored entry only when the keyword is not among the ten recent keywords.
	 * With history ["rpg","chess"], saving "rpg" does nothing and saving "card" adds one label and
	 * stores it; a keyword older than the ten recent ones counts as new.
	 */
	private void saveHistory(String value) {

		List list = new ArrayList<String>();
		list.add(value);

		// 过滤掉当前保存的历史词语
        historyWords = SearchHistoryStore.getRecentKeywords(this, 10);
		if (historyWords.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				for (int j = 0; j < historyWords.size(); j++) {
					if (list.get(i).equals(historyWords.get(j))) {
						list.remove(i);
						if (list.size() == 0) { // 如果所有历史都已存在记录，终止break
							break;
						}
					}
				}
				if (list.size() == 0) {
					break;
				}
			}
		}

		if (list.size() > 0) {
			showHistoryLabels(list);
			SearchHistoryStore.addKeyword(this, value);
		}
	}
	
	/* Package */ final void clearHistoryLabels() {
		// With no children left, updateHistoryVisibility hides the layout, its header and its
		// separator.
		historyLayout.removeAllLabels();
		updateHistoryVisibility();		
	}	
	
	private void showHistoryLabels(List keywords) {
		historyLayout.addLabel(keywords, R.drawable.search_keywords_history_item);
		updateHistoryVisibility();
	}

	/**
	 * 每次添加或移除标签时，影响历史记录窗口的显示
	 */
	private void updateHistoryVisibility() {
		// The header and separator follow the layout: all three are visible when it has any child
		// and gone when it has none.
		historyLayout.setVisibility(historyLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
		findViewById(R.id.search_history_label).setVisibility(historyLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
		findViewById(R.id.sep_below_history_label).setVisibility(historyLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
		
	}
	
	/* Package */ final void clearHotWordLabels() {
		hotWordLayout.removeAllLabels();
		updateHotWordVisibility();
	}
	
	/* Package */ void showHotWordLabels(List keywords) {
		hotWordLayout.addLabel(keywords, R.drawable.search_keywords_hotword_item);
		updateHotWordVisibility();
	}

	/**
	 * 每次添加或移除标签时，影响热词窗口的显示
	 */
	private void updateHotWordVisibility() {
		hotWordLayout.setVisibility(hotWordLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
		findViewById(R.id.search_hotwords_label).setVisibility(hotWordLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.sep_below_hotword_label).setVisibility(hotWordLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
		// The exchange control is also hidden whenever there are no hot-word labels.
		findViewById(R.id.search_exchange_hotwords).setVisibility(hotWordLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);		
	}

    /* Package */ final void hidePlaceholder() {
        // Called at the end of onCreate and by SearchLoaderCallbacks after server hot words are
        // shown.
        placeholderView.setVisibility(View.GONE);
        updateHotWordVisibility();
    }

    private void showPlaceholder() {
        placeholderView.setVisibility(View.VISIBLE);
    }

	/* Package */ final void showEmptyHotWords() {
		// Has the same effect as hidePlaceholder. Labels already on screen, such as defaults shown
		// in onCreate, stay visible.
		placeholderView.setVisibility(View.GONE);
		updateHotWordVisibility(); // 刷新一把，反正是空的
	}

    @Override
    public void onDestroy() {
    	super.onDestroy();
    }

	public Request buildRequest() {
	    // A new request is built each time onCreateLoader runs, with caching turned off before the
	    // loader receives it.
	    Request request = RequestFactory.createHotSearchWordsRequest();
        request.setCacheable(false);
		return request;
	}

	/* Package */ void saveHotWords(List listHotWord) {
        // This saved list is what loadHotWords returns on later launches once
        // hasRequestedHotSearchWordsOnce is true.
        PreferencesUtils.saveHotSearchWordList(listHotWord);
	}
	
	private List loadHotWords() {
        return PreferencesUtils.getHotSearchWordList();
	}

}
