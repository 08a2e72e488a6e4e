/*
 * Drives one card type page as a chain of requests. initView sets up three lists and the rule
 * checkbox, then asks the presenter for this type's cards. When the cards arrive a card is
 * selected, either through the adapter's callback for the preset id or directly as the first card.
 * Selecting a card fetches its price tiers, and the first tier is then selected automatically,
 * along with the card's included items. The fields cards, moneyTypes, selectedCard and
 * selectedMoneyType hold that state, and buildParams reads them, so it returns an empty map until
 * the responses have arrived.
 */
package com.valbelor.app.timecard.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.timecard.adapter.NewTimeCardListAdapter;
import com.valbelor.app.timecard.adapter.NewTimeCardMoneyTypeAdapter;
import com.valbelor.app.timecard.adapter.TimeCardCompliantViewHolder;
import com.valbelor.app.timecard.model.NewTimeCardInfo;
import com.valbelor.app.timecard.model.NewTimeCardMoneyType;
import com.valbelor.app.timecard.model.TimeCardCompliantDetail;
import com.valbelor.app.timecard.presenter.NewTimeCardPresenter;
import com.valbelor.app.timecard.view.TimeCardListView;
import com.valbelor.framework.base.BaseFragment;
import com.valbelor.framework.view.scrolllayout.ScrollableChild;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 一类时光卡的页面（TimeCardFragment 的 ViewPager 中每个类别一页）：选卡、选时长、包含项目和使用规则。
 * 选中的卡和价格由 buildParams 交给购买/绑定流程。
 */
public class TimeCardPageFragment extends BaseFragment implements TimeCardListView, ScrollableChild {
    /**
     * Bundle keys written in newInstance and read back in initView and showTimeCards.
     */
    private static final String ARG_TYPE_ID = "typeId";
    private static final String ARG_CARD_ID = "cardId";

    /**
     * 是否勾选了时光卡使用规则，TimeCardFragment 下单前检查
     */
    public boolean cbxChecked;

    /**
     * Found in initView and returned to the ScrollableChild host; it stays null before initView
     * runs.
     */
    private View scrollView;
    private NewTimeCardPresenter presenter;
    private NewTimeCardListAdapter cardAdapter;
    private NewTimeCardMoneyTypeAdapter moneyTypeAdapter;
    private BaseRecyclerArrayAdapter<TimeCardCompliantDetail> compliantAdapter;
    /**
     * Both lists start empty rather than null, so the index checks in selectCard and buildParams
     * work before the first response.
     */
    private List<NewTimeCardInfo> cards = new ArrayList<>();
    private List<NewTimeCardMoneyType> moneyTypes = new ArrayList<>();
    /**
     * -1 means no card is selected; buildParams then leaves out all card keys.
     */
    private int selectedCard = -1;
    /**
     * -1 means no price tier is selected; it is reset whenever the card changes.
     */
    private int selectedMoneyType = -1;

    /**
     * @param typeId 时光卡类别
     * @param cardId 需要预先选中的时光卡 id（活动进入时），可为空
     */
    public static TimeCardPageFragment newInstance(int typeId, String cardId) {
        // A null or empty cardId is stored as given and later means that nothing is preset.
        TimeCardPageFragment fragment = new TimeCardPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE_ID, typeId);
        args.putString(ARG_CARD_ID, cardId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_timecard_page;
    }

    @Override
    protected void initView(View view) {
        // Created before any fetch, because the presenter reports back through this fragment's
        // show methods.
        presenter = new NewTimeCardPresenter(this);
        scrollView = view.findViewById(R.id.sv_timecard_page);

        RecyclerView rvCards = (RecyclerView) view.findViewById(R.id.rv_new_timecard_list);
        // Cards scroll sideways in one row.
        rvCards.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Starts with an empty list that showTimeCards fills later.
        cardAdapter = new NewTimeCardListAdapter(getContext(), new ArrayList<NewTimeCardInfo>(),
                new NewTimeCardListAdapter.OnTimeCardSelectedListener() {
                    @Override
                    public void onSelected(int position) {
                        selectCard(position);
                    }
                });
        // Must be set before showTimeCards calls updateItems, which uses this id to report the
        // matching position through onSelected.
        cardAdapter.setSelectedId(getArguments() == null ? null : getArguments().getString(ARG_CARD_ID));
        rvCards.setAdapter(cardAdapter);

        RecyclerView rvMoneyTypes = (RecyclerView) view.findViewById(R.id.rv_new_timecard_money_type);
        // Price tiers are laid out three per row.
        rvMoneyTypes.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Nested scrolling is off so this list moves with the outer scroll view instead of
        // scrolling on its own.
        rvMoneyTypes.setNestedScrollingEnabled(false);
        moneyTypeAdapter = new NewTimeCardMoneyTypeAdapter(getContext(), new ArrayList<NewTimeCardMoneyType>(),
                new NewTimeCardMoneyTypeAdapter.OnMoneyTypeSelectedListener() {
                    @Override
                    public void onSelected(int position) {
                        // Only records the index; changing the tier starts no request.
                        selectedMoneyType = position;
                    }
                });
        rvMoneyTypes.setAdapter(moneyTypeAdapter);

        RecyclerView rvCompliant = (RecyclerView) view.findViewById(R.id.rv_timecard_compliant_detail);
        rvCompliant.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCompliant.setNestedScrollingEnabled(false);
        // Anonymous subclass whose only job is to supply the row view holder.
        compliantAdapter = new BaseRecyclerArrayAdapter<TimeCardCompliantDetail>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new TimeCardCompliantViewHolder(parent);
            }
        };
        rvCompliant.setAdapter(compliantAdapter);

        CheckBox cbxRule = (CheckBox) view.findViewById(R.id.cbx_timecard_rule);
        // Seeded from the layout's initial state, because the listener only fires on later
        // changes.
        cbxChecked = cbxRule.isChecked();
        cbxRule.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cbxChecked = isChecked;
            }
        });

        // Missing arguments fall back to type 0, which is sent as the text "0".
        int typeId = getArguments() == null ? 0 : getArguments().getInt(ARG_TYPE_ID);
        // Starts the chain; everything else on the page waits for this response.
        presenter.fetchNewTimeCards(String.valueOf(typeId));
    }

    /**
     * 选中一张卡后加载它的价格档位和包含项目
     */
    private void selectCard(int position) {
        // Also absorbs the selectCard(0) call made after an empty card list: size 0 makes position
        // 0 out of range, so nothing is fetched and selectedCard keeps its old value.
        if (position < 0 || position >= cards.size()) {
            return;
        }
        selectedCard = position;
        // Cleared so that buildParams never pairs the new card with the previous card's tier;
        // showMoneyTypes sets it to 0 again once the new tiers arrive.
        selectedMoneyType = -1;
        String timeCardId = String.valueOf(cards.get(position).getTimeCardId());
        // The two requests are independent, and their responses can come back in either order.
        presenter.fetchMoneyTypes(timeCardId);
        presenter.fetchCompliantDetails(AppUtils.getToken2(), timeCardId);
    }

    @Override
    public void showTimeCards(List<NewTimeCardInfo> mInfoList) {
        // A null response becomes an empty list, which keeps the index checks valid.
        cards = mInfoList == null ? new ArrayList<NewTimeCardInfo>() : mInfoList;
        String cardId = getArguments() == null ? null : getArguments().getString(ARG_CARD_ID);
        // 有预选的卡时 updateItems 会回调选中的位置，否则默认第一张
        cardAdapter.updateItems(cards);
        // TextUtils.isEmpty treats both null and "" as no preset card.
        if (TextUtils.isEmpty(cardId)) {
            selectCard(0);
        }
    }

    @Override
    public void showMoneyTypes(List<NewTimeCardMoneyType> list) {
        // A null response becomes an empty list, so buildParams then leaves out the price keys.
        moneyTypes = list == null ? new ArrayList<NewTimeCardMoneyType>() : list;
        if (!moneyTypes.isEmpty()) {
            // 默认选中第一个时长
            moneyTypes.get(0).setChecked(true);
            selectedMoneyType = 0;
        }
        // Runs even when the list is empty, which clears the previous card's tiers from the grid.
        moneyTypeAdapter.updateItems(moneyTypes);
    }

    @Override
    public void showCompliantDetails(List<TimeCardCompliantDetail> list) {
        // Cleared first so that a new card's items replace the old ones instead of being added
        // after them.
        compliantAdapter.clear();
        if (list != null) {
            compliantAdapter.addAll(list);
        }
    }

    /**
     * 购买/绑定时光卡需要的参数，键名即 BindTimeCardActivity 读取的 extra 名
     */
    public HashMap<String, String> buildParams() {
        // The card keys and the price keys are added separately. For example, with selectedCard 1
        // and selectedMoneyType -1 the map holds only timeCardId, cardType, iconUrl and backImg.
        HashMap<String, String> params = new HashMap<>();
        if (selectedCard >= 0 && selectedCard < cards.size()) {
            NewTimeCardInfo card = cards.get(selectedCard);
            params.put("timeCardId", String.valueOf(card.getTimeCardId()));
            params.put("cardType", card.getTitle());
            params.put("iconUrl", card.getIcon());
            params.put("backImg", card.getBackImg());
        }
        if (selectedMoneyType >= 0 && selectedMoneyType < moneyTypes.size()) {
            NewTimeCardMoneyType moneyType = moneyTypes.get(selectedMoneyType);
            // Numbers become text here; a float price of 99 becomes "99.0" through String.valueOf.
            params.put("timeCardPriceId", String.valueOf(moneyType.getPriceId()));
            params.put("priceType", moneyType.getPriceName());
            params.put("cardPrice", String.valueOf(moneyType.getPrice()));
            params.put("monthNum", String.valueOf(moneyType.getMonthNum()));
        }
        return params;
    }

    @Override
    public View getScrollableView() {
        return scrollView;
    }
}
