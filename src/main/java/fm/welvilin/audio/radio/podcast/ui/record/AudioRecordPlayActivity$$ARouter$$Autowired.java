/*
 * Copies the "file_url" intent extra into AudioRecordPlayActivity.fileUrl when inject is called,
 * so the target must be that activity. A missing extra leaves fileUrl null, because getStringExtra
 * returns null.
 */
package fm.welvilin.audio.radio.podcast.ui.record;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class AudioRecordPlayActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AudioRecordPlayActivity substitute = (AudioRecordPlayActivity)target;
    substitute.fileUrl = substitute.getIntent().getStringExtra("file_url");
  }
}
