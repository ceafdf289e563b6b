/*
 * Wraps a content layout under a shared title bar. The constructor inflates R.layout.titlebar at
 * the top and the caller's layout below it, then exposes the bar's widgets as public fields.
 * setTitleButtons picks one of four button modes, and setOnSearchBarListener wires the search
 * field to keyboard, focus, text and clear listeners. The remaining setters change the text, hint,
 * IME options and visibility of individual parts. The search listeners are only active once
 * setOnSearchBarListener has been called.
 */
package cn.velvolio.search.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velvolio.search.R;

public class TitleBar extends RelativeLayout {
    private static final String TAG = TitleBar.class.getSimpleName();

    public RelativeLayout progressBar;

    public TextView titleText;

    public Button backButton;

    public Button menuButton;

    public LinearLayout searchBar;

    public EditText searchEditText;

    public Button searchButton;

    public ImageView clearButton;

    /**
     * 根据传递来布局组装标题栏
     */
    public TitleBar(Context con, int rId) {
        super(con);

        LayoutInflater layoutInflater = (LayoutInflater) con
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 先添加一个标题栏的布局
        View titlebar = layoutInflater.inflate(R.layout.titlebar, null);

        // The bar spans the full width and is pinned to the parent's top with its own height.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        addView(titlebar, lp);

        View mainViewContent = layoutInflater.inflate(rId, null);
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        // Content is placed below R.id.mainTitleBar, so the titlebar layout must carry that id for
        // the content to sit under the bar instead of over it.
        rp.addRule(RelativeLayout.BELOW, R.id.mainTitleBar);

        addView(mainViewContent, rp);

        // findViewById searches the bar before the content because the bar was added first, so a
        // repeated id in the content layout does not replace a bar widget. An id absent from both
        // layouts leaves its field null.
        backButton = (Button) this.findViewById(R.id.btn_titleBack);
        titleText = (TextView) this.findViewById(R.id.titleText);
        menuButton = (Button) this.findViewById(R.id.btn_titleMenu);
        progressBar = (RelativeLayout) this.findViewById(R.id.rlProgressBar);
        searchBar = (LinearLayout) this.findViewById(R.id.ll_title_searchbar);
        searchEditText = (EditText) this.findViewById(R.id.search_aTv);
        searchButton = (Button) this.findViewById(R.id.search_btn);

        clearButton = (ImageView) this.findViewById(R.id.iv_searchbar_delete);
    }

    /**
     * Hidden buttons are made INVISIBLE, not GONE, so they keep their space and the title stays in
     * place. A mode outside 0..3 changes no button.
     */
    public void setTitleButtons(int mode, String btnLText, String titleTxt, String btnRTxt) {
        // A null or empty title keeps the current text, while the title view is made visible in
        // every case.
        if (!"".equals(titleTxt) && titleTxt != null) {
            titleText.setText(titleTxt);
        }
        switch (mode) {
            // 完全隐藏
            case 0:
                backButton.setVisibility(View.INVISIBLE);
                menuButton.setVisibility(View.INVISIBLE);
                break;
            // 左侧按钮
            case 1:
                backButton.setText(btnLText);
                backButton.setVisibility(View.VISIBLE);

                menuButton.setVisibility(View.INVISIBLE);
                break;

            // 双侧可显示/返回和搜索
            case 2:
                backButton.setText(btnLText);
                backButton.setVisibility(View.VISIBLE);
                menuButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.title_search));
                menuButton.setVisibility(View.VISIBLE);
                break;

            // 双侧可显示/返回和电话
            case 3:
                backButton.setText(btnLText);
                backButton.setVisibility(View.VISIBLE);
                menuButton.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.title_phone));
                menuButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        titleText.setVisibility(View.VISIBLE);

    }


    public EditText getSearchBarEditText() {
        return searchEditText;
    }

    /**
     * The context is passed separately because the focus listener uses it to reach the input
     * method service.
     */
    public void setOnSearchBarListener(Context context) {
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchEditText.setOnFocusChangeListener(new SearchFocusChangeListener(this, context));
        searchEditText.addTextChangedListener(new SearchBarTextWatcher(this));

        clearButton.setOnClickListener(new SearchClearClickListener(this));
    }

    public void setTitle(String titleText) {
        this.titleText.setText(titleText);
    }

    public void setTitleProgressVisibility(boolean visible) {
        // Hiding uses GONE, so the progress area frees its space in the bar.
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void setTitleSearchBarEditText(String text) {
        searchEditText.setText(text);
    }

    public void setTitleSearchBarEditTextHint(String hint) {
        searchEditText.setHint(hint);
    }

    public void setTitleSearchBarIME(int imeOptions) {
        searchEditText.setImeOptions(imeOptions);
    }

    public void setTitleSearchBarVisibility(boolean visible) {
        // Hidden with GONE as well, so the search bar takes no space while it is off.
        if (visible) {
            searchBar.setVisibility(View.VISIBLE);
        } else {
            searchBar.setVisibility(View.GONE);
        }
    }
}
