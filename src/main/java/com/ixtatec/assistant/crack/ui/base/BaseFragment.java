package com.ixtatec.assistant.crack.ui.base;

import android.support.v4.app.Fragment;

/**
 * Base of the support-library fragments of ui (e.g. the image pages of the image preview).
 */
public abstract class BaseFragment extends Fragment {
}
