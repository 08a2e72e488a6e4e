/*
 * Shows the video for one spuId behind a tappable cover, above a paged list of image items fetched
 * from SeckillRepository. The spuId travels in the fragment arguments from newInstance to
 * readSpuId. initView wires up the list and the cover, then loads page one. loadData keeps the
 * page counter. Its callback stores the result in details, sets the cover image and the
 * empty-state visibility, then passes the items to showDetails to replace or extend the adapter.
 * Tapping the cover plays the video from details or, while it is playing, releases the player;
 * onPause and onDestroy release it too.
 */
package com.valbelor.app.konami.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.jude.easyrecyclerview.EasyRecyclerLoadMoreView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.app.R;
import com.valbelor.app.common.listener.PlayerEventListener;
import com.valbelor.app.common.view.ExoPlayerView;
import com.valbelor.app.discovery.model.DiscoveryDiary;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.homebeauty.seckill.adapter.SeckillsViewHolder;
import com.valbelor.app.homebeauty.seckill.api.SeckillRepository;
import com.valbelor.app.homebeauty.seckill.model.ImageDataEntity;
import com.valbelor.app.homebeauty.seckill.model.SeckilsDetailsEntity;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.framework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class KonamiDetailFragment extends BaseFragment {

    @Bind(R.id.loadmorerecycle)
    EasyRecyclerLoadMoreView loadMoreRecyclerView;

    @Bind(R.id.video_view)
    ExoPlayerView videoView;

    @Bind(R.id.fragment_layout)
    LinearLayout fragment_layout;

    @Bind(R.id.image_items)
    ImageView image_items;

    @Bind(R.id.linear_seckillvideo)
    LinearLayout linear_seckillvideo;

    @Bind(R.id.relative_empty)
    LinearLayout relative_empty;

    @Bind(R.id.videoview_cover)
    ImageView videoviewCover;

    @Bind(R.id.container)
    RelativeLayout container;

    @Bind(R.id.re_my_time_card_empty)
    LinearLayout reMyTimeCardEmpty;

    private BaseRecyclerArrayAdapter adapter;
    /**
     * This stays null until the first load succeeds, and until then tapping the cover does
     * nothing.
     */
    private SeckilsDetailsEntity details;
    private List<ImageDataEntity> imageList;
    private String spuId;
    /**
     * The 1-based page number, shared by refresh and load-more requests.
     */
    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seckils_details;
    }

    /**
     * The id is stored under "spuId", the key that readSpuId reads back.
     */
    public static KonamiDetailFragment newInstance(String spuId){
        Bundle args = new Bundle();
        args.putString("spuId", spuId);
        KonamiDetailFragment fragment = new KonamiDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void readSpuId() {
        // This needs the arguments set by newInstance; without them getArguments() returns null
        // here.
        spuId = getArguments().getString("spuId");
    }


    @Override
    protected void initView(View view) {
        loadMoreRecyclerView.getRecyclerView().setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        loadMoreRecyclerView.setLayoutManager(layoutManager);
        loadMoreRecyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        adapter = new BaseRecyclerArrayAdapter<DiscoveryDiary>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Every row uses SeckillsViewHolder, and viewType is ignored.
                return new SeckillsViewHolder(parent);
            }
        };
        loadMoreRecyclerView.setAdapter(adapter);

        // Both showing the more footer and clicking it request the next page through
        // refresh(false).
        adapter.setMoreListener(new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                refresh(false);
            }

            @Override
            public void onMoreClick() {
                refresh(false);
            }
        });

        ///初始化封面
        setupVideoCover();
        // This must run before refresh, because loadData is called with the spuId field.
        readSpuId();
        refresh(true);

    }

    ///开关视频封面的显示播放按钮
    private void setupVideoCover() {
      videoviewCover.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // While the video is playing, the player is released rather than paused. Otherwise
              // the video is set up again from details and then started.
              if(videoView.isPlaying()){
                  pausePlayback();
              }else if (details != null){
                  //播放视频
                  playVideo(details.getServerVedio().getVideo());
                  startPlayback();
              }
          }
      });

    }

    /**
     * A refresh resets page to 1, and each load-more raises it before the request. So a refresh
     * followed by two load-mores requests pages 1, 2 and 3. The page is sent as text through
     * page+"".
     */
    public void loadData(final boolean refresh, String spuId, String count) {
        if (refresh){
            page = 1;
        }else {
            page++;
        }
        ResultCallback<SeckilsDetailsEntity> resultCallBack = new ResultCallback<SeckilsDetailsEntity>() {
            @Override
            public void onSuccess(SeckilsDetailsEntity data) {
                String image = data.getServerVedio().getVideoPic();
                String serverVideo = data.getServerVedio().getVideo();
                details = data;
                ImageLoader.loadSquare(image,videoviewCover);
                //如果视频为空的话就隐藏封面显示默认图片
                if (TextUtils.isEmpty(serverVideo)){
                     container.setVisibility(View.GONE);
                     image_items.setVisibility(View.GONE);
                    if (data.getList().size()==0&&page==1){
                        linear_seckillvideo.setVisibility(View.GONE);
                        relative_empty.setVisibility(View.VISIBLE);
                    }

                }
                showDetails(data, refresh);
                // When loading more and the page comes back empty, adapter.stopMore() is called here.
                // showDetails also calls it in that case, so on an empty page it runs twice.
                if (!refresh && data.getList().size() == 0) {
                    adapter.stopMore();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed refresh leaves the view unchanged, while a failed load-more only stops
                // the footer.
                if (!refresh) {
                    adapter.stopMore();
                }
            }

        };

        BaseObserver<SeckilsDetailsEntity> seckillsObserver = new BaseObserver<SeckilsDetailsEntity>(resultCallBack);
        // The request runs asynchronously and reports back through resultCallBack.
        SeckillRepository.buildUserAgent().getSeckillDetails(seckillsObserver, spuId, page+"", count);
    }

    /**
     * Sets the URI with playWhenReady false, so nothing plays until startPlayback. Any exception
     * is swallowed.
     */
    public void playVideo(String url){
        try{
            videoView.setEventListener(new PlayerEventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    switch (playbackState) {
                        case 4:
                            // The rewind and pause happen only on state 4, and only while the
                            // activity is still running.
                            if(getActivity() !=null && !getActivity().isFinishing()){
                                videoView.seekTo(0L);
                                videoView.pause();
                            }
                            break;
                        default:
                            break;
                    }
                }


                @Override
                public void onPlayerError(Exception exception) {

                }
            });
            videoView.seekTo(0L);
            videoView.setPlayWhenReady(false);
            videoView.setVideoUri(Uri.parse(url));
        }catch (Throwable e){
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            if(videoView != null){
                videoView.release();
            }
        }catch (Throwable e){
        }

    }

    @Override
    public void onPause(){
        super.onPause();
        // Leaving the screen releases the player and shows the cover. The next tap gives the
        // player its URI again through playVideo.
        pausePlayback();
        videoView.release();
        videoviewCover.setVisibility(View.VISIBLE);
    }

    private void startPlayback() {
        videoView.setPlayWhenReady(true);
        videoviewCover.setVisibility(View.GONE);
    }

    /**
     * This releases instead of pausing, so playing again restarts from position 0 through
     * playVideo.
     */
    private void pausePlayback() {
        videoView.release();
        videoviewCover.setVisibility(View.VISIBLE);

    }

    public void refresh(boolean refresh) {
        // The page size is fixed at ten items per request.
        loadData(refresh,spuId,"10");
    }

    /**
     * Copies the items into a new list. A refresh clears the adapter before adding them, while
     * loading more appends them. An empty page adds nothing, and on load-more it calls
     * adapter.stopMore().
     */
    public void showDetails(SeckilsDetailsEntity data, boolean refresh) {
        List<ImageDataEntity> list = data.getList();
        imageList = new ArrayList<>();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {

                imageList.add(data.getList().get(i));
            }
        } else {
            if (!refresh) {
                adapter.stopMore();
            }
        }
        // For example, a refresh returning 3 items clears the list and adds those 3, while a
        // load-more returning 3 appends them after the existing rows.
        if (imageList.size() > 0) {
            if (refresh) {
                adapter.clear();
                adapter.addAll(imageList);
            } else {
                adapter.addAll(imageList);
            }
        }
    }


}
