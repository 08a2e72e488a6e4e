/*
 * Sample screen that shows paired selected and unselected button styles. Its Button fields are
 * bound by id through ButterKnife. onCreate then sets each pair's selected state and text. These
 * setters run after super.onCreate and dereference the fields, so they rely on binding having
 * happened by then.
 */
package com.valbelor.app.test;

import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;

import com.valbelor.app.R;
import com.valbelor.framework.base.BaseActivity;

public class TestStyleActivity extends BaseActivity {
    @Bind(R.id.unchecked)
    Button unchecked;
    @Bind(R.id.checked)
    Button checked;
    @Bind(R.id.expresschecked)
    Button expresschecked;
    @Bind(R.id.expressunchecked)
    Button expressunchecked;
    @Bind(R.id.kindchecked)
    Button kindchecked;
    @Bind(R.id.kindsunchecked)
    Button kindsunchecked;
    @Bind(R.id.tab_select)
    Button tabSelect;
    @Bind(R.id.tab_unselect)
    Button tabUnselect;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_style;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("app的相关控件style");

        setFollowButtons();

        setExpressButtons();

        setKindButtons();

        setTabButtons();
    }

    private void setTabButtons() {
        // In each pair, one button is marked selected and the other is not.
        tabSelect.setSelected(true);
        tabSelect.setText("全部");
        tabUnselect.setSelected(false);
        tabUnselect.setText("代付款");
    }

    private void setKindButtons() {
        kindchecked.setSelected(true);
        kindchecked.setText("100ML");

        kindsunchecked.setSelected(false);
        kindsunchecked.setText("200ML");
    }

    private void setFollowButtons() {
        // checked is only marked selected and keeps the text from its layout, while unchecked gets
        // new text.
        checked.setSelected(true);
        unchecked.setSelected(false);
        unchecked.setText("√ 已关注");
    }

    private void setExpressButtons() {
        expresschecked.setSelected(true);
        expresschecked.setText("快递配送");

        expressunchecked.setSelected(false);
        expressunchecked.setText("上门自提");
    }


}
