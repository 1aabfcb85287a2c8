/*
 * Shows one guide page built from a Guide parcelable. newInstance stores the Guide under "guide"
 * in the arguments, and onCreate reads it back. onViewCreated then fills the title, subtitle and
 * image from the resource IDs that Guide returns. The @BindView fields must be bound before
 * onViewCreated reads them.
 */
package cn.com.iv.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.iv.R;
import cn.com.iv.fragment.base.BaseFragment;
import cn.com.iv.model.Guide;
import cn.com.iv.util.AppInitHelper;

public class GuideFragment extends BaseFragment {

  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tv_sub_title) TextView tvSubTitle;
  @BindView(R.id.iv) ImageView iv;

  private Guide guide;

  public static GuideFragment newInstance(Guide guide) {
    Bundle args = new Bundle();
    args.putParcelable("guide", guide);

    GuideFragment fragment = new GuideFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_guide;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Requires the fragment to be created through newInstance. Without arguments, getArguments()
    // returns null and this line throws.
    guide = getArguments().getParcelable("guide");
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    AppInitHelper.init(getActivity(), null);

    // The values are resource IDs, so the text and image come from the app's resources rather than
    // from strings inside the Guide.
    tvTitle.setText(guide.getTitleRes());
    tvSubTitle.setText(guide.getSubTitleRes());
    iv.setImageResource(guide.getImageRes());
  }
}
