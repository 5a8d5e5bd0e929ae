/*
 * Template activity that shows one fragment at a time inside a named container. onCreate sets the
 * layout, then calls initData, initViews, initFragment and loadData in that order; subclasses
 * supply the layout name, container id, default tag and fragment factory. Fragments are looked up
 * by tag in a cache, then in the FragmentManager, and only then created, and they are switched
 * through a FragmentTransactor. The current fragment's tag is saved so recreation can show it
 * again, and showFragment does nothing between onSaveInstanceState and the next onResume.
 */
package com.ew.intl.ui.activity;

import android.os.Bundle;

import com.ew.intl.ui.fragment.BaseFragment;
import com.ew.intl.ui.fragment.FragmentHost;
import com.ew.intl.ui.fragment.FragmentListener;
import com.ew.intl.ui.fragment.FragmentTransactor;
import com.ew.intl.util.LogUtil;
import com.ew.intl.util.StringUtil;

import java.util.LinkedHashMap;

public abstract class BaseFragmentActivity extends BaseActivity implements FragmentHost, FragmentListener {
    private static final String CURRENT_FRAGMENT_KEY = "current_fragment";
    private static final String TAG = LogUtil.makeLogTag("BaseFragmentActivity");

    /** 当前显示的fragment */
    protected BaseFragment currentFragment;

    /** 缓存了已加载过的fragment */
    protected LinkedHashMap<String, BaseFragment> fragmentCache;

    /** 用来完成Activity内部的fragment切换事务 */
    protected FragmentTransactor fragmentTransactor;

    /**
     * Whether onSaveInstanceState has been called since the last onResume.
     */
    private boolean stateSaved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局
        setContentView(getLayoutResId(getLayoutResName()));

        // initFragment comes after initViews because it creates fragmentTransactor, so any
        // showFragment call made from initData or initViews would hit a null transactor.
        initData(savedInstanceState);
        initViews();
        initFragment(savedInstanceState);
        loadData();
    }

    /**
     * 初始化页面需要的数据
     * @param savedInstanceState savedInstanceState
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 初始化页面的控件
     */
    protected abstract void initViews();

    /**
     * 处理Fragment，默认显示在 {@link #getDefaultFragmentTag()} 方法中实现
     */
    protected void initFragment(Bundle savedInstanceState) {
        fragmentTransactor = new FragmentTransactor(this);

        BaseFragment fragment;
        if (savedInstanceState != null) {
            // After recreation the FragmentManager already holds the old fragments, so the saved
            // tag finds the instance that was showing and no new one is made.
            fragment = (BaseFragment) getFragmentManager().findFragmentByTag(
                    savedInstanceState.getString(CURRENT_FRAGMENT_KEY));
            // currentFragment takes the looked-up value even when it is null; the fallback below
            // does not assign it.
            currentFragment = fragment;
            if (fragment == null) {
                fragment = getOrCreateFragment(getDefaultFragmentTag());
                // A null or empty default tag leaves the activity with no fragment shown and
                // currentFragment unset.
                if (fragment == null) {
                    return;
                }
            }
        } else {
            fragment = getOrCreateFragment(getDefaultFragmentTag());
            if (fragment == null) {
                return;
            }
        }

        // The first fragment is shown without being added to the back stack (shouldAdd false), but
        // with animation.
        showFragment(fragment, false, true);
    }

    @Override
    public BaseFragment getOrCreateFragment(String tag) {
        // The cache is created before the tag check, so it exists after any call, even one with an
        // empty tag.
        if (fragmentCache == null) {
            fragmentCache = new LinkedHashMap<String, BaseFragment>();
        }

        if (StringUtil.isEmpty(tag)) {
            return null;
        }

        // On a cache miss, a fragment the FragmentManager already holds under this tag is
        // preferred over a new one. If createFragment returns null, that null is stored and the
        // next call for the tag tries again.
        if (fragmentCache.get(tag) == null) {
            BaseFragment fragment = (BaseFragment) getFragmentManager().findFragmentByTag(tag);
            fragmentCache.put(tag, (fragment == null ? createFragment(tag) : fragment));
        }

        return fragmentCache.get(tag);
    }

    @Override
    public void setCurrentFragment(BaseFragment fragment) {
        currentFragment = fragment;
    }

    /**
     * 设置显示的Fragment页面
     * @param fragment 需要显示的Fragment
     * @param shouldAdd 是否需要加载到栈中
     * @param shouldAnim 是否添加动画
     */
    @Override
    public void showFragment(BaseFragment fragment, boolean shouldAdd, boolean shouldAnim) {
        // Android rejects fragment transactions committed after the state is saved, so the request
        // is dropped here rather than queued.
        if (stateSaved) {
            return;
        }

        // The container id is resolved from its resource name on every switch.
        fragmentTransactor.switchFragment(fragment, getViewResId(getContainerId()),
                              fragment.getFragmentTag(), shouldAdd, shouldAnim);
    }

    /**
     * 此方法返回对应的布局资源名{@link #getLayoutResId(String)}
     * @return 返回布局资源的名称，比如该activity对应的布局是 activity_main.xml,
     *         则返回“activity_main”
     */
    protected abstract String getLayoutResName();

    /**
     * 返回默认显示的Fragment 对应的Tag，如果不需要则返回null,在
     * {@link #initFragment(Bundle)}方法中会实现该Fragment的默认行为
     * @return the Fragment's tag
     */
    protected abstract String getDefaultFragmentTag();

    /**
     * 创建fragment, 每个fragment对应的创建逻辑不一样，由自己去实现
     * @param tag 展示Fragment的tag
     * @return 返回一个Fragment对象
     */

    protected abstract BaseFragment createFragment(String tag);


    /**
     * fragment容器是对应ID
     * @return containerId
     */
    protected abstract String getContainerId();

    /**
     * 加载数据
     */
    protected abstract void loadData();

    @Override
    public void onBackPressed() {
        // With no fragment shown yet, back acts as on a plain activity. The fragment may consume
        // the back press itself.
        if (currentFragment != null && currentFragment.shouldInterceptBack()) {
            currentFragment.handleBackPressed();
        } else {
            superOnBackPressed();
        }
    }

    /**
     * Call through to {@link android.app.Activity#onBackPressed()}.
     *
     * @see #onBackPressed()
     */
    protected void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the tag is saved. If no fragment is current, the key is absent and restoration
        // falls back to the default tag.
        if (currentFragment != null) {
            outState.putString(CURRENT_FRAGMENT_KEY, currentFragment.getFragmentTag());
        }
        // The flag is set before super runs, so no showFragment can slip through while the state
        // is being written.
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fragment switching is allowed again only once the activity is back in the foreground.
        stateSaved = false;
    }
}
