// Stand-in for ImagePreview's screen (cc.shinichi.library): the image full screen on black,
// loaded by Fresco, closed by a tap or back.
package cc.shinichi.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class ImagePreviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SimpleDraweeView image = new SimpleDraweeView(this);
        image.setBackgroundColor(Color.BLACK);
        image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        image.setImageURI(getIntent().getStringExtra("image"));
        image.setOnClickListener(v -> finish());
        setContentView(image);
    }
}
