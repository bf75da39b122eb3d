package mediation.fbgroup;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.internal.AppCall;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.DialogPresenter;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.internal.FragmentWrapper;
import com.facebook.share.internal.ResultProcessor;
import com.facebook.share.internal.ShareInternalUtility;
import com.facebook.share.internal.WebDialogParameters;
import com.facebook.share.model.AppGroupCreationContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the game group creation web dialog and reports the new group's id through AppGroupResult.
 */
@Deprecated
public class AppGroupCreateDialog
    extends FacebookDialogBase<
        AppGroupCreationContent, AppGroupCreateDialog.AppGroupResult> {

  /**
   * The request code comes from the SDK's offset table so that activity results can be routed back
   * to this dialog.
   */
  private static final int REQUEST_CODE = CallbackManagerImpl.RequestCodeOffset.AppGroupCreate.toRequestCode();
  private static final String GAME_GROUP_CREATE_EVENT = "game_group_create";

  /**
   * A class to hold the result from {@link AppGroupCreateDialog}
   */
  @Deprecated
  public static final class AppGroupResult {
    private final String groupId;

    /**
     * Private, so results are only built from the bundle returned to the callback.
     */
    private AppGroupResult(final String groupId) {
      this.groupId = groupId;
    }

    public String getGroupId() {
      return groupId;
    }
  }

  /**
   * Constructs a new AppGroupCreateDialog.
   *
   * @param fragment the fragment calling into the dialog
   */
  @Deprecated
  public AppGroupCreateDialog(final Fragment fragment) {
    // Both fragment types are wrapped in FragmentWrapper and share one private constructor.
    this(new FragmentWrapper(fragment));
  }

  /**
   * Constructs a new AppGroupCreateDialog.
   *
   * @param activity the activity to start the dialog from
   */
  @Deprecated
  public AppGroupCreateDialog(final Activity activity) {
    super(activity, REQUEST_CODE);
  }

  @Deprecated
  public AppGroupCreateDialog(final androidx.fragment.app.Fragment fragment) {
    this(new FragmentWrapper(fragment));
  }

  private AppGroupCreateDialog(final FragmentWrapper fragmentWrapper) {
    super(fragmentWrapper, REQUEST_CODE);
  }

  /**
   * Shows a dialog for a user to create a group using an activity.
   *
   * @param activity      the activity calling into the dialog
   * @param groupContents the parameters to launch the group creation dialog
   */
  @Deprecated
  public static void show(final Activity activity, final AppGroupCreationContent groupContents) {
    new AppGroupCreateDialog(activity)
        .show(groupContents);
  }

  /**
   * Shows a dialog for a user to create a group using a fragment.
   *
   * @param fragment      the fragment calling into the dialog
   * @param groupContents the parameters to launch the group creation dialog
   */
  @Deprecated
  public static void showInFragment(
      final Fragment fragment,
      final AppGroupCreationContent groupContents) {
    // Same as show2 except for the fragment type.
    showInternal(new FragmentWrapper(fragment), groupContents);
  }

  /**
   * Shows a dialog for a user to create a group using an androidx fragment.
   *
   * @param fragment      the fragment calling into the dialog
   * @param groupContents the parameters to launch the group creation dialog
   */
  @Deprecated
  public static void show2(
      final androidx.fragment.app.Fragment fragment,
      final AppGroupCreationContent groupContents) {
    showInternal(new FragmentWrapper(fragment), groupContents);
  }

  private static void showInternal(
      final FragmentWrapper fragmentWrapper,
      final AppGroupCreationContent groupContents) {
    final AppGroupCreateDialog dialog = new AppGroupCreateDialog(fragmentWrapper);
    dialog.show(groupContents);
  }

  /**
   * Indicates whether the dialog can be shown.
   *
   * @return always true
   */
  @Deprecated
  public static boolean canShowDialog() {
    // Always true because the only mode handler is the web dialog, whose canShow also always
    // returns true.
    return true;
  }


  @Override
  protected AppCall createBaseAppCall() {
    return new AppCall(getRequestCode());
  }

  @Override
  protected List<FacebookDialogBase<AppGroupCreationContent, AppGroupResult>.ModeHandler>
  getOrderedModeHandlers() {
    final ArrayList<FacebookDialogBase<AppGroupCreationContent, AppGroupResult>.ModeHandler> result =
        new ArrayList<FacebookDialogBase<AppGroupCreationContent, AppGroupResult>.ModeHandler>();
    // The web dialog is the only mode, so no other presentation path is tried.
    result.add(new GroupCreateHandler());

    return result;
  }

  @Override
  protected void registerCallbackImpl(
      CallbackManagerImpl callbackManager, final FacebookCallback<AppGroupResult> callback) {
    // internalCallback stays null when no callback is given. It is still passed to
    // handleActivityResult below.
    final ResultProcessor internalCallback =
        callback == null
            ? null
            : new ResultProcessor(callback) {
          @Override
          public void onSuccess(
              AppCall appCall, Bundle results) {
            // The group id is read from the "id" key. Bundle.getString returns null if that key is
            // absent.
            callback.onSuccess(new AppGroupResult(results.getString("id")));
          }
        };
    final CallbackManagerImpl.Callback callbackHandler = new CallbackManagerImpl.Callback() {
      @Override
      public boolean onActivityResult(int resultCode, Intent data) {
        return ShareInternalUtility.handleActivityResult(
            getRequestCode(),
            resultCode,
            data,
            internalCallback);
      }
    };
    // Registered under the same request code that createBaseAppCall uses, so results for this
    // dialog reach callbackHandler.
    callbackManager.registerCallback(getRequestCode(), callbackHandler);
  }

  private class GroupCreateHandler extends FacebookDialogBase<AppGroupCreationContent, AppGroupResult>.ModeHandler {
    @Override
    public boolean canShow(final AppGroupCreationContent contents, final boolean isBestEffort) {
      return true;
    }

    @Override
    public AppCall createAppCall(
        final AppGroupCreationContent contents) {
      final AppCall appCall = createBaseAppCall();
      // The web dialog action is GAME_GROUP_CREATE_EVENT, with the content converted into web
      // dialog parameters.
      DialogPresenter.setupAppCallForWebDialog(
          appCall,
          GAME_GROUP_CREATE_EVENT, WebDialogParameters.create(contents));
      return appCall;
    }
  }
}
