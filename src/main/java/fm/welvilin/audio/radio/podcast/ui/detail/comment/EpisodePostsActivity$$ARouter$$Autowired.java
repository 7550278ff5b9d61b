/*
 * Runs when the router injects the target: casts it to EpisodePostsActivity and sets its episode
 * field from the intent.
 */
package fm.welvilin.audio.radio.podcast.ui.detail.comment;

import com.alibaba.android.arouter.facade.template.ISyringe;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

/** ARouter's injector for EpisodePostsActivity's @Autowired episode ("episode_data", RouteLauncher's extra). */
public class EpisodePostsActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    EpisodePostsActivity substitute = (EpisodePostsActivity) target;
    // A missing extra gives a null episode; an extra of another parcelable type makes the cast
    // throw.
    substitute.episode = (Episode) substitute.getIntent().getParcelableExtra("episode_data");
  }
}
