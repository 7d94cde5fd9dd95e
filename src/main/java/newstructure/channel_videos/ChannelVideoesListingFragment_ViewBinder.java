package newstructure.channel_videos;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife.bind finds this class by name and gets the binding from it.
 */
public final class ChannelVideoesListingFragment_ViewBinder implements ViewBinder<ChannelVideoesListingFragment> {
  @Override
  public Unbinder bind(Finder finder, ChannelVideoesListingFragment target, Object source) {
    return new ChannelVideoesListingFragment_ViewBinding<>(target, finder, source);
  }
}
