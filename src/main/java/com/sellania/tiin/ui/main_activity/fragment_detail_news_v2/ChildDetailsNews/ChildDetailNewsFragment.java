/*
 * Shows one news article as a list of detail blocks followed by related news, and keeps a video
 * player owned by MainActivity attached to its row. onCreateView injects the presenter, binds the
 * RecyclerView, attaches the presenter and calls showProgress(true), which requests the detail by
 * article id. showList then adds the block and requests related news, which showNewsRelated
 * appends, and a null result from either request triggers a bounded retry. The article must be set
 * through newsInstance or setNewsModel before the view is created, or no request is sent.
 */
package com.sellania.tiin.ui.main_activity.fragment_detail_news_v2.ChildDetailsNews;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sellania.tiin.R;
import com.sellania.tiin.data.model.NewsItemModel;
import com.sellania.tiin.data.model.NewsModel;
import com.sellania.tiin.data.model.ResponseNews;
import com.sellania.tiin.ui.base.BaseFragment;
import com.sellania.tiin.ui.dialog.ErrorDialog;
import com.sellania.tiin.ui.main_activity.MainActivity;
import com.sellania.tiin.utils.common.Common;

import javax.inject.Inject;

/**
 * Must be hosted by MainActivity: onClickRelated and onDestroyView cast the activity without
 * checking its type.
 */
public class ChildDetailNewsFragment extends BaseFragment implements ChildDetailNewsMvpView {
    @Inject
    ChildDetailNewsPresenter<ChildDetailNewsMvpView> presenter;

    @BindView(R.id.recycler_news_item)
    RecyclerView recyclerNewsItem;
    Unbinder butterKnifeUnbinder;

    private NewsModel newsModel;
    private ChildDetailNewsAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Both start at 1 and rise before each retry, so counts 1, 2 and 3 pass the <= 3 check and 4
     * stops: three retries and four requests at most; nothing here resets them.
     */
    private int detailRetryCount = 1, relatedRetryCount = 1;
    /**
     * Set once a video starts from a row; until then updateVideoPlayer does nothing.
     */
    private boolean videoActive = false;
    /**
     * 1 while the playing video is parked in frameVideoNext because its row scrolled out of view,
     * 0 once it is back in the row.
     */
    private int videoPending;
    private Handler handler = new Handler();
    private ChangeTitleListener changeTitleListener;
    private ErrorDialog errorDialog;
    /**
     * Logs the analytics event on the first successful detail load only, then is cleared.
     */
    private boolean trackAnalytics = false;

    public interface ChangeTitleListener {
        void onTitleChange(String title);
    }

    public static ChildDetailNewsFragment newsInstance(NewsModel newsModel, ChangeTitleListener changeTitleListener, boolean track) {
        ChildDetailNewsFragment fragment = new ChildDetailNewsFragment();
        fragment.setNewsModel(newsModel);
        fragment.changeTitleListener = changeTitleListener;
        fragment.trackAnalytics = track;
        return fragment;
    }

    /**
     * Leaves the title listener null and analytics off.
     */
    public static ChildDetailNewsFragment newsInstance(NewsModel newsModel) {
        ChildDetailNewsFragment fragment = new ChildDetailNewsFragment();
        fragment.setNewsModel(newsModel);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1234 is handled, and a picked image reaches the dialog only if
        // onClickError opened one earlier.
        if (requestCode == 1234) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && errorDialog != null) {
                    Uri selectedImageUri = data.getData();
                    String selectedImagePath = "";
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = null;
                    if (selectedImageUri != null) {
                        cursor = getBaseActivity().getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
                    }
                    // Without a uri, a cursor, the path column or a readable row the path stays
                    // empty, and whatever decodeFile returns still goes to the dialog.
                    if (cursor != null) {
                        try {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            // A negative index means the provider has no such column; moveToFirst
                            // fails on an empty result.
                            if (columnIndex >= 0 && cursor.moveToFirst()) {
                                selectedImagePath = cursor.getString(columnIndex);
                            }
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        } finally {
                            // Closed in finally so the cursor is released even when reading
                            // throws.
                            cursor.close();
                        }
                    }
                    Bitmap bitmap = BitmapFactory.decodeFile(selectedImagePath);
                    errorDialog.processImageFromGallery(bitmap);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "Canceled", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_news_item, container, false);
        // Injection must come before presenter.onAttach, which needs the presenter field set.
        getActivityComponent().inject(this);
        butterKnifeUnbinder = ButterKnife.bind(this, view);
        presenter.onAttach(this);
        // With a model set this sends the first detail request before the adapter exists; the
        // response is delivered through the main thread after this method returns, so adapter is
        // set by then.
        showProgress(true);

        adapter = new ChildDetailNewsAdapter(getContext(), newsModel);
        layoutManager = new LinearLayoutManager(getContext());

        recyclerNewsItem.setHasFixedSize(true);
        recyclerNewsItem.setLayoutManager(layoutManager);
        recyclerNewsItem.setAdapter(adapter);

        adapter.setEventClickNewsDetail(new ChildDetailNewsAdapter.EventClickNewsDetail() {
            @Override
            public void onClickError(NewsModel newsModel) {
                if (getBaseActivity() == null) return;
                // The dialog gets this fragment's article id, not the callback argument's, and is
                // kept so onActivityResult can hand it a gallery image.
                errorDialog = new ErrorDialog(ChildDetailNewsFragment.this, R.style.Dialog, (int) ChildDetailNewsFragment.this.newsModel.getId());
                errorDialog.show();
            }

            @Override
            public void onClickPlayVideo(NewsItemModel newsItemModel, ChildDetailNewsAdapter.NewsDetailVideoHolder newsDetailVideoHolder, int adapterPosition) {
                if (getBaseActivity() == null || !(getBaseActivity() instanceof MainActivity)) {
                    return;
                }
                ((MainActivity) getBaseActivity()).setVideoStage(newsDetailVideoHolder.flDetailVideo, adapterPosition, 1);
                ((MainActivity) getBaseActivity()).playVideo(newsItemModel, newsDetailVideoHolder, adapterPosition);
                videoActive = true;
            }

            @Override
            public void onClickRelated(NewsModel newsModel) {
                ((MainActivity) getBaseActivity()).stopVideo(1);
                Bundle bundle = new Bundle();
                bundle.putSerializable(Common.INTENT_ID_NOTI, newsModel);
                ((MainActivity) getBaseActivity()).initFragment(7, bundle);
            }

            @Override
            public void onDetachVideoNews(boolean isClosePlayer, FrameLayout flControl) {

            }
        });

        recyclerNewsItem.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateVideoPlayer(true);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaching first makes any response still in flight find no attached view and be dropped.
        presenter.onDetach();
        handler.removeCallbacks(relatedRefreshRunnable);
        ((MainActivity) getBaseActivity()).stopVideo(1);
        super.onDestroyView();
        butterKnifeUnbinder.unbind();
        changeTitleListener = null;
    }

    public void setNewsModel(NewsModel newsModel) {
        this.newsModel = newsModel;
    }

    public void onPageChange() {
        if (adapter != null) {
            adapter.checkCurrentVideo();
        }
    }

    @Override
    public void showList(NewsModel newsModel) {
        // Null means the request failed; the retry reuses this fragment's own article id.
        if (newsModel == null) {
            if (detailRetryCount <= 3) {
                detailRetryCount++;
                presenter.getDetailNews((int) this.newsModel.getId());
            }
        } else {
            // The parameter shadows the field: the block and category come from the loaded model,
            // while the related request uses the field's id.
            adapter.addBlock(newsModel);
            presenter.getRelatedNews((int) this.newsModel.getId());
            if (changeTitleListener != null) {
                changeTitleListener.onTitleChange(newsModel.getCategory());
            }
            if (trackAnalytics) {
                logFirebaseAnalytic(newsModel);
                trackAnalytics = false;
            }
        }
    }

    public void logFirebaseAnalytic(NewsModel newsModel) {
        getBaseActivity().trackingEvent(getString(R.string.TINTUC), "NEWS_DETAIL", newsModel.getTitle());
    }

    @Override
    public void showNewsRelated(ResponseNews listRelatedNews) {
        if (listRelatedNews == null) {
            if (relatedRetryCount <= 3) {
                relatedRetryCount++;
                presenter.getRelatedNews((int) newsModel.getId());
            }
        } else {
            adapter.addRelated(listRelatedNews.getListNews());
        }
    }

    @Override
    public void showProgress(boolean isShow) {
        // showProgress(false), sent by the presenter after each response, does nothing here; only
        // true starts a load.
        if (isShow) {
            if (newsModel == null)
                return;
            presenter.getDetailNews((int) newsModel.getId());
        }
    }

    /**
     * With checkPos false, the video moves to the activity's frameVideoNext unless the mini player
     * is showing. With checkPos true, it follows scrolling: when its row leaves the visible range
     * it is parked in frameVideoNext and videoPending is set, and when the row returns it is
     * re-attached to the row's flDetailVideo.
     */
    public void updateVideoPlayer(boolean checkPos) {
        // Nothing happens until a video starts from this fragment, or while MainActivity is not
        // playing.
        if (videoActive && getBaseActivity() != null && getBaseActivity() instanceof MainActivity
                && layoutManager != null) {
            MainActivity mainActivity = ((MainActivity) getBaseActivity());
            if (mainActivity.isPlaying) {
                if (!checkPos) {
                    if (!mainActivity.isShowMiniVideoPlayer)
                        mainActivity.setVideoStage(mainActivity.frameVideoNext, mainActivity.getCurrentVideoPos(), 0);
                    return;
                }

                int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                int videoPos = mainActivity.getCurrentVideoPos();
                // Both ends inclusive. Example: rows 2 to 5 visible and the video at 7 parks it
                // and sets videoPending; after scrolling to rows 5 to 9 it is re-attached and
                // videoPending returns to 0.
                if (videoPos >= firstVisiblePos && videoPos <= lastVisiblePos) {
                    if (videoPending == 1) {
                        // If the row's holder is not laid out yet the lookup gives null, the check
                        // fails and videoPending stays 1, so a later scroll tries again.
                        if (recyclerNewsItem.findViewHolderForAdapterPosition(videoPos) instanceof ChildDetailNewsAdapter.NewsDetailVideoHolder) {
                            mainActivity.setVideoStage(((ChildDetailNewsAdapter.NewsDetailVideoHolder) recyclerNewsItem.findViewHolderForAdapterPosition(videoPos)).flDetailVideo, mainActivity.getCurrentVideoPos(), 1);
                            videoPending = 0;
                        }
                    }
                } else {
                    // While the mini player is showing, the video stays where it is and
                    // videoPending is unchanged.
                    if (!mainActivity.isShowMiniVideoPlayer) {
                        mainActivity.setVideoStage(mainActivity.frameVideoNext, mainActivity.getCurrentVideoPos(), 0);
                        videoPending = 1;
                    }
                }

            }
        }
    }

    /**
     * Re-requests related news for the current article when run; onDestroyView removes any pending
     * post of it from handler.
     */
    private final Runnable relatedRefreshRunnable = new Runnable() {

        @Override
        public void run() {
            if (newsModel == null) {
                return;
            }
            presenter.getRelatedNews((int) newsModel.getId());
        }
    };

}
