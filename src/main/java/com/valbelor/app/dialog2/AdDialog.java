/*
 * Shows a centered promotional image dialog for one LinkImage. The constructor inflates the
 * layout, looks up the views and sizes the window to DisplayUtils.dpToPx(315) by (500). It then
 * wires the clicks and loads the picture URL into the image view. Tapping the image hands the
 * whole LinkImage to RouteDispatcher.dispatchJson and closes the dialog; the close icon only
 * dismisses. The caller still has to call show().
 */
package com.valbelor.app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.valbelor.app.R;
import com.valbelor.app.navigation.web.RouteDispatcher;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.welcome.model.LinkImage;
import com.valbelor.framework.utils.DisplayUtils;

public class AdDialog extends Dialog {

    private ImageView closeIcon;
    private ImageView adImage;
    private LinkImage linkImage;

    public AdDialog(Context context, LinkImage linkImage) {
        super(context, R.style.AppTheme_Light_FullScreenDialogAct);
        // Requested before setContentView because Android refuses window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(R.layout.dialog_recommend_advertice);
        this.linkImage = linkImage;
        initViews();
        bindListeners();
        // Runs after initViews so adImage is already bound; linkImage must be non-null here
        // because getPicUrl is called during construction.
        ImageLoader.loadRoundedSquare(linkImage.getPicUrl(),adImage);
    }

    private void initViews() {
        adImage = (ImageView) findViewById(R.id.imageview);
        closeIcon = (ImageView) findViewById(R.id.iv_cancel);

        Window window = this.getWindow();
        WindowManager.LayoutParams lay = window.getAttributes();
        lay.width = DisplayUtils.dpToPx(315.0F);
        lay.height = DisplayUtils.dpToPx(500.0F);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lay);
    }

    private void bindListeners() {
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole LinkImage is passed, not just its URL, and routing is started before
                // the dismiss.
                RouteDispatcher.dispatchJson(getContext(),linkImage);
                dismiss();
            }
        });
    }
}
