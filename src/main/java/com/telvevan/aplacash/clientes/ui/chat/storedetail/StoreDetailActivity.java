/*
 * Shows a store's profile: a store user id arrives as an intent extra, a presenter fetches the
 * profile and calls back here to fill the toolbar, an image pager and text labels, or to show a
 * message and close. The presenter must exist before onCreate attaches it. Views must be bound
 * first, because a missing id is reported synchronously from onAttach. A "position/total" label
 * and a description label follow the selected pager page.
 */
package com.telvevan.aplacash.clientes.ui.chat.storedetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevan.aplacash.clientes.R;
import com.telvevan.aplacash.commons.data.model.StoreImage;
import com.telvevan.aplacash.commons.data.remote.response.ChatStoreProfileResponse;
import com.telvevan.aplacash.commons.ui.base.BaseMvpActivity;

import java.util.List;

public class StoreDetailActivity extends BaseMvpActivity implements StoreDetailMvpView {

    public static final String TAG = StoreDetailActivity.class.getSimpleName();
    /**
     * The value must be an Integer or absent, or the cast in initVars fails.
     */
    public static final String ARG_USER_ID = "ARG_USER_ID";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layoutImages)
    View layoutImages;
    @BindView(R.id.slideImages)
    ViewPager slideImages;
    @BindView(R.id.labelSlideIndicator)
    TextView labelSlideIndicator;
    @BindView(R.id.labelImageDescription)
    TextView labelImageDescription;
    @BindView(R.id.labelName)
    TextView labelName;
    @BindView(R.id.labelAlias)
    TextView labelAlias;
    @BindView(R.id.labelEmail)
    TextView labelEmail;
    @BindView(R.id.labelPhoneNumber)
    TextView labelPhoneNumber;
    @BindView(R.id.labelLocality)
    TextView labelLocality;
    @BindView(R.id.labelAddress)
    TextView labelAddress;

    private StoreDetailMvpPresenter<StoreDetailMvpView> presenter;
    private StoreImagesAdapter storeImagesAdapter;

    /**
     * Copies every extra in args, which is expected to carry ARG_USER_ID.
     */
    public static Intent newIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, StoreDetailActivity.class);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_detail);
        initViews();
        // presenter is assigned only in initVars, so that must have run before this line.
        presenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }


    @Override
    protected void initVars() {
        // Missing extras and a missing key both give null, which the presenter turns into the
        // no-id error instead of a request.
        Integer userId = getIntent().getExtras() != null ? (Integer) getIntent().getExtras().getSerializable(ARG_USER_ID) : null;
        presenter = new StoreDetailPresenter<>(userId);
        storeImagesAdapter = new StoreImagesAdapter();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        initToolbar();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void showStoreInfo(ChatStoreProfileResponse chatStoreProfileResponse) {
        final List<StoreImage> storeImages = chatStoreProfileResponse.getImages();

        storeImagesAdapter.setStoreImages(storeImages);
        slideImages.setAdapter(storeImagesAdapter);
        // The listener captures this call's list, so the labels always describe the list the
        // adapter was given.
        slideImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                scrollToStoreImage(storeImages, position, storeImages.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Page 0 is labelled by hand because setting the adapter fires no page-selected callback;
        // three images show "1/3". With no images the whole image area is hidden.
        if (storeImages.size() > 0) {
            scrollToStoreImage(storeImages, 0, storeImages.size());
        } else {
            layoutImages.setVisibility(View.GONE);
        }

        getSupportActionBar().setTitle(chatStoreProfileResponse.getStoreName());
        getSupportActionBar().setSubtitle(R.string.store_detail_screen_title);

        labelName.setText(chatStoreProfileResponse.getStoreName());
        labelAlias.setText(chatStoreProfileResponse.getAlias());
        labelEmail.setText(chatStoreProfileResponse.getEmail());
        labelPhoneNumber.setText(chatStoreProfileResponse.getPhone());
        labelLocality.setText(chatStoreProfileResponse.getLocality());
        labelAddress.setText(chatStoreProfileResponse.getAddress());
    }

    /**
     * position must index storeImages. A null or empty description shows a placeholder in italics;
     * otherwise the typeface is reset to normal, because the label is reused across pages.
     */
    private void scrollToStoreImage(List<StoreImage> storeImages, int position, int totalSlides) {
        labelSlideIndicator.setText(String.format("%s/%s", (position + 1), totalSlides));
        if (!TextUtils.isEmpty(storeImages.get(position).getDescription())) {
            labelImageDescription.setText(storeImages.get(position).getDescription());
            labelImageDescription.setTypeface(null, Typeface.NORMAL);
        } else {
            labelImageDescription.setText(R.string.chat_profile_images_no_description);
            labelImageDescription.setTypeface(null, Typeface.ITALIC);
        }
    }

    /**
     * Both error overloads end in the same toast and finish.
     */
    @Override
    public void onFindStoreError(@StringRes int messageId) {
        onFindStoreError(getString(messageId));
    }

    @Override
    public void onFindStoreError(String message) {
        showToast(message);
        finish();
    }
}
