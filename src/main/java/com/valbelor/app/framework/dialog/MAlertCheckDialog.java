/*
 * Shows an appointment date and place with one enter button, using the sqm_dialog style by
 * default. Callers hand over the texts and the listener first, through setContent or
 * showWithContent. The values are pushed into the views only in onCreate, which runs on the first
 * show, after the layout is set and the views are bound. onStart makes the window background
 * transparent, so the layout's own shapes draw the visible frame.
 */
package com.valbelor.app.framework.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valbelor.app.R;

/**
 * 显示预约时间和地点的Dialog 
 */
public class MAlertCheckDialog extends AlertDialog {

	private final Context context;

	/**
	 * Held until onCreate copies them into the views; null shows an empty TextView.
	 */
	private String dateText;
	private String siteText;
	private View.OnClickListener enterListener;
	
	@Bind(R.id.line_dash) View lineDash;
	@Bind(R.id.btn_enter) Button btnEnter;
	@Bind(R.id.tv_appointment_date) TextView tvAppointmentDate;
	@Bind(R.id.tv_appointment_site) TextView tvAppointmentSite;
	
	public MAlertCheckDialog(Context context){
		this(context, R.style.sqm_dialog);
	}
	
	public MAlertCheckDialog(Context context, int style) {
		super(context, style);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_sqm_check_dialog);
		
		// Has to follow setContentView, because binding searches the content that was just set; in
		// the other order every required view is missing.
		ButterKnife.bind(this);
		
		// Runs only after the fields are bound, because it writes into those views.
		bindContent();
	}
	
	private void bindContent() {
		//设置虚线的软件渲染
		lineDash.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		
		tvAppointmentDate.setText(dateText);
		tvAppointmentSite.setText(siteText);
		
		btnEnter.setOnClickListener(enterListener);
	}
	
	/**
	 * Only stores the values. Call it before the first show: onCreate reads them once, so calling
	 * it later leaves the views showing the old texts and the old listener.
	 */
	public void setContent(String date, String site, View.OnClickListener enterListener) {
		this.dateText = date;
		this.siteText = site;
		this.enterListener = enterListener;
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		//设置Dialog背景透明
		Window dialogWindow = this.getWindow();
		// Runs on each start, after super.onStart, and overrides the window background that the
		// style sets.
		dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
	}

	/**
	 * setContent must come before show, because show triggers onCreate, which reads the stored
	 * texts and listener. The dialog is returned already showing.
	 */
	public static MAlertCheckDialog showWithContent(Context context, String date, String site, View.OnClickListener enterListener) {
		MAlertCheckDialog dialog = new MAlertCheckDialog(context);
		dialog.setContent(date, site, enterListener);
		dialog.show();
		
		return dialog;
	}


	
}
