/*
 * Declares the view fields of the answer screen's data binding: an answer text box, a question
 * spinner, an OK button, a snap button and the root constraint layout. A subclass finds the views
 * in the inflated layout and passes them to the constructor, which stores them in final public
 * fields for screen code to read.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractAnswerBinding extends ViewDataBinding {


  public final EditText answerEdit;

  public final Spinner questionSpinner;

  public final Button okButton;

  public AbstractAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView answerTitle, ImageView backArrow, Button okButton, Button snapButton,
      EditText answerEdit, ConstraintLayout rootLayout, Spinner questionSpinner, TextView textView5,
      TextView textView6, TextView title, RelativeLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);

    this.okButton=okButton;
    this.snapButton=snapButton;

    this.answerEdit = answerEdit;

    this.rootLayout=rootLayout;


    this.questionSpinner = questionSpinner;
  }
  /**
   * Declared below the constructor but still final, so it is assigned exactly once there.
   */
  public final Button snapButton;

  public final ConstraintLayout rootLayout;

}
