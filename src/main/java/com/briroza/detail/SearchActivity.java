/*
 * Reads a keyword from the input and opens SearchResultActivity with it. initViews wires the back
 * and search buttons to onClick and the keyboard's search action to search, and prefills the box
 * from the "keyword" extra. This screen is not finished when results open, so going back from them
 * returns here.
 */
package com.briroza.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.briroza.ny.core.base.BaseActivity;
import com.briroza.ny.core.util.CommonUtils;

/**
 * Keyword search box (extra "keyword" fills it); searching opens the results for the keyword.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private EditText keywordInput;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        super.initViews();
        keywordInput = findViewById(R.id.search_input);
        findViewById(R.id.search_back).setOnClickListener(this);
        findViewById(R.id.search_btn).setOnClickListener(this);
        keywordInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search();
            // Returning true only for the search action consumes it; other editor actions keep
            // their default handling.
            return actionId == EditorInfo.IME_ACTION_SEARCH;
        });
        String keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            keywordInput.setText(keyword);
            // The cursor is placed after the prefilled text, so typing continues at the end.
            keywordInput.setSelection(keyword.length());
        }
    }

    private void search() {
        String keyword = keywordInput.getText().toString().trim();
        // Trimmed input made only of spaces counts as empty and opens nothing.
        if (TextUtils.isEmpty(keyword)) {
            CommonUtils.showToast("请输入搜索内容");
            return;
        }
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.search_back) {
            finish();
        } else {
            search();
        }
    }
}
