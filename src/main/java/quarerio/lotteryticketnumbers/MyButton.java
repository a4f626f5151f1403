package quarerio.lotteryticketnumbers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The button type that the layouts declare and every screen and dialog casts its buttons to.
 */
public class MyButton extends Button {

  public MyButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
