package cn.beldarix.baseframe.base;

/**
 * Base of the recorder's dialogs: confirm, or a dismissal of a given type.
 */
public abstract class VideoBaseDialogFragment extends BaseDialogFragment {
    public interface OnDismissListener extends BaseDialogFragment.OnDismissListener {
    }
}
