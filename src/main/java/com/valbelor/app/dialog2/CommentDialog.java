/*
 * Rating dialog in which the user picks a star count, sees that level's prompt and labels, toggles
 * labels, writes a comment and submits. The AppointmentStar passed in is shared state. A star
 * change swaps the adapter's label list, a label tap flips isSelect on the current level's list,
 * and submit collects the selected labels of that same list into a JSON array. The dialog opens on
 * five-star content.
 */
package com.valbelor.app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbelor.app.R;
import com.valbelor.app.appointment.adapter.AppointmentLabelAdapter;
import com.valbelor.app.appointment.model.AppointmentStar;
import com.valbelor.app.customview.RatingBar;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.framework.utils.DisplayUtils;

import java.util.List;

/**
 * Description :
 * 服务评价弹窗
 */

public class CommentDialog extends Dialog {
    private RatingBar ratingBar;
    private TextView contentText;
    private GridView tagGridView;
    private EditText commentEdit;
    private Button submitButton;
    private ImageView iconView;
    private TextView nameText;
    private View closeView;

    private AppointmentLabelAdapter adapter;
    private AppointmentStar star;
    private CommentSubmitListener listener;
    private String imageUrl;
    private String name;

    public CommentDialog(Context context,
                         AppointmentStar star,
                         String imageUrl,
                         String name,
                         CommentSubmitListener listener) {
        // Uses a full-screen dialog theme with no title bar, then a fixed window of 320x510 dp
        // converted to pixels.
        super(context, R.style.AppTheme_Light_FullScreenDialogAct);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_comment_layout);

        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.card_dialog_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtils.dpToPx(320);
        lp.height = DisplayUtils.dpToPx(510);
        dialogWindow.setAttributes(lp);

        // These fields are set before the bind and init steps, because those steps read star,
        // name, imageUrl and listener.
        this.star = star;
        this.name = name;
        this.imageUrl = imageUrl;
        this.listener = listener;
        // Order matters: views must be found before listeners attach to them. The rating listener
        // reads adapter only when it fires, and adapter exists only after initData has run.
        bindViews();
        bindListeners();
        initData();
    }

    private void bindViews () {
        // The casts assume these layout ids hold these widget types; RatingBar here is the app's
        // own class, not the platform one.
        ratingBar = (RatingBar) findViewById(R.id.ratingbar);
        contentText = (TextView) findViewById(R.id.content);
        tagGridView = (GridView) findViewById(R.id.taggrdiview);
        commentEdit = (EditText) findViewById(R.id.appointment_comment_edit);
        submitButton = (Button) findViewById(R.id.rightbtn);
        iconView = (ImageView) findViewById(R.id.icon);
        nameText = (TextView) findViewById(R.id.name);
        closeView = findViewById(R.id.close);
    }

    private void bindListeners () {

        // On each rating change, the prompt text and the grid's labels switch to that star level's
        // data.
        ratingBar.setOnRatingChangeListener(new RatingBar.RatingChangeListener() {
            @Override
            public void onRatingChanged(float var) {
                // The float rating is truncated, so 3.5 becomes 3 and uses threeStar; any value
                // outside 1 to 5, such as 0, falls back to oneStar.
                switch ((int) var) {
                    case 1:
                        contentText.setText(star.oneStar.starContent);
                        // Selections live on star's own label objects and are not reset here, so a
                        // level's toggled labels stay selected in the data when the user switches
                        // away and back.
                        adapter.setLabels(star.oneStar.labelList);
                        break;
                    case 2:
                        contentText.setText(star.twoStar.starContent);
                        adapter.setLabels(star.twoStar.labelList);
                        break;
                    case 3:
                        contentText.setText(star.threeStar.starContent);
                        adapter.setLabels(star.threeStar.labelList);
                        break;
                    case 4:
                        contentText.setText(star.fourStar.starContent);
                        adapter.setLabels(star.fourStar.labelList);
                        break;
                    case 5:
                        contentText.setText(star.fiveStar.starContent);
                        adapter.setLabels(star.fiveStar.labelList);
                        break;
                    default:
                        contentText.setText(star.oneStar.starContent);
                        adapter.setLabels(star.oneStar.labelList);
                        break;
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while building the JSON or inside the listener is swallowed, and
                // the dialog still closes.
                try {
                    // With no listener nothing is built or sent; the dialog just closes.
                    if (listener != null) {
                        List<AppointmentStar.LabListItem> labelList;

                        // Uses the same truncation and oneStar fallback as the rating listener, so
                        // the labels sent belong to the level on screen; for example, a star count
                        // of 4.0 selects fourStar's list.
                        switch ((int) ratingBar.getStarShowCount()) {
                            case 1:
                                labelList = star.oneStar.labelList;
                                break;
                            case 2:
                                labelList = star.twoStar.labelList;
                                break;
                            case 3:
                                labelList = star.threeStar.labelList;
                                break;
                            case 4:
                                labelList = star.fourStar.labelList;
                                break;
                            case 5:
                                labelList = star.fiveStar.labelList;
                                break;
                            default:
                                labelList = star.oneStar.labelList;
                                break;
                        }

                        // Only labels whose isSelect is true are added, each as an object with
                        // labelId and labelName; if none are selected, the tags string is "[]".
                        org.json.JSONArray array = new org.json.JSONArray();
                        for (int i = 0; i < labelList.size(); i++) {
                            if (labelList.get(i).isSelect) {
                                org.json.JSONObject j = new org.json.JSONObject();
                                j.put("labelId", labelList.get(i).labelId);
                                j.put("labelName", labelList.get(i).labelName);
                                array.put(j);
                            }
                        }
                        // The comment text is passed as typed, and the star count is the raw
                        // getStarShowCount value converted to text, not the truncated int.
                        listener.onSubmit(commentEdit.getText().toString(),
                                array.toString(),
                                String.valueOf(ratingBar.getStarShowCount()));
                    }
                }catch (Exception ignore) {
                }
                // dismiss sits outside the try, so the dialog closes whether or not the submit
                // succeeded.
                dismiss();
            }
        });
    }

    private void initData () {
        // The adapter starts on the five-star labels and prompt, so the content is filled before
        // any rating change.
        adapter = new AppointmentLabelAdapter(star.fiveStar.labelList);
        contentText.setText(star.fiveStar.starContent);
        // Avatar loading goes to ImageLoader with the raw URL; the name is set only when
        // non-empty, otherwise the layout's default text remains.
        ImageLoader.loadAvatar(imageUrl, iconView);
        if (!TextUtils.isEmpty(name)) {
            nameText.setText(name);
        }

        tagGridView.setAdapter(adapter);
        tagGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes the label list for the current star count, the same list handed
                // to the adapter for that level. Each tap flips isSelect, so a second tap
                // deselects.
                switch ((int) ratingBar.getStarShowCount()) {
                    case 1:
                        star.oneStar.labelList.get(position).isSelect = !star.oneStar.labelList.get(position).isSelect;
                        break;
                    case 2:
                        star.twoStar.labelList.get(position).isSelect = !star.twoStar.labelList.get(position).isSelect;
                        break;
                    case 3:
                        star.threeStar.labelList.get(position).isSelect = !star.threeStar.labelList.get(position).isSelect;
                        break;
                    case 4:
                        star.fourStar.labelList.get(position).isSelect = !star.fourStar.labelList.get(position).isSelect;
                        break;
                    case 5:
                        star.fiveStar.labelList.get(position).isSelect = !star.fiveStar.labelList.get(position).isSelect;
                        break;
                }
                // Redraws the grid so the flipped selection becomes visible.
                adapter.notifyDataSetChanged();
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing via the icon dismisses without calling the listener.
                dismiss();
            }
        });
    }

    /**
     * content is the comment text, tags is the JSON array of selected labels, and starCount is the
     * rating as text.
     */
    public interface CommentSubmitListener {
        void onSubmit(String content, String tags, String starCount);
    }
}
