/*
 * Edits the user's motto with a live character counter and sends the trimmed text to the presenter
 * when done is tapped. onCreate fills the field from the stored user and then attaches the
 * watcher, so the counter follows each later change. On success, showMotto writes the returned
 * motto into the user object, sets result code 7 and closes.
 */
package com.valbelor.app.profile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.profile.model.MyMotto;
import com.valbelor.app.profile.presenter.MottoContract;
import com.valbelor.app.profile.presenter.MottoPresenter;
import com.valbelor.app.profile.view.MottoView;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.view.toast.ToastUtils;

public class MyInfoMottoActivity extends BaseActivity implements MottoView {

    @Bind(R.id.tv_motto_numbercount)
    TextView tvMottoNumbercount;
    @Bind(R.id.edit_myinfo_motto)
    EditText editMyinfoMotto;

    /**
     * The text as it was before the current edit, captured in beforeTextChanged and read in
     * afterTextChanged.
     */
    private CharSequence lastText;
    private final int maxLength = 140;
    private int selectionStart;
    private int selectionEnd;

    private MottoContract presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myinfo_motto;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("格言");
        addMenuItem("完成", 0, new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Both checks use the trimmed text: input of only spaces counts as empty, and
                // leading or trailing spaces do not count toward the 140 limit.
                if(TextUtils.isEmpty(editMyinfoMotto.getText().toString().trim())){
                    ToastUtils.show("请输入内容");
                }else if(editMyinfoMotto.getText().toString().trim().length()>140){
                    ToastUtils.show("字数请限制在0-140之间");
                }else{
                    // Success comes back through showMotto; the text sent is the trimmed form.
                    presenter.loadMotto(AppUtils.getToken2(),editMyinfoMotto.getText().toString().trim());
                }
                return false;
            }
        });
        presenter = new MottoPresenter(this);
        editMyinfoMotto.setText(AppUtils.getUser().getMotto());
        // The counter is set by hand once here, because setText runs before the watcher is
        // attached and so does not update it.
        tvMottoNumbercount.setText("" + AppUtils.getUser().getMotto().length());
        // Puts the cursor after the last character of the loaded motto.
        editMyinfoMotto.setSelection(AppUtils.getUser().getMotto().length());
        // Keeps the character counter updated and removes input beyond the length limit
        editMyinfoMotto.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                lastText = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The count shows the full untrimmed length, spaces included.
                tvMottoNumbercount.setText("" + charSequence.length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                selectionStart = editMyinfoMotto.getSelectionStart();
                selectionEnd = editMyinfoMotto.getSelectionEnd();
                if (lastText.length() > maxLength) {
                    ToastUtils.show("字数请限制在0-" + maxLength + "之间");
                    editable.delete(selectionStart - 1, selectionEnd);
                }
            }
        });
    }

    @Override
    public void showMotto(MyMotto motto) {
        ToastUtils.show("成功");
        // The user object gets the motto returned by the server, not the text typed here.
        AppUtils.getUser().setMotto(motto.getMotto());
        setResult(7, new Intent());
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
