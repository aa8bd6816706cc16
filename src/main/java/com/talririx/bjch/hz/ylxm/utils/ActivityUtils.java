/*
 * Keeps a stack of weak references to registered activities and provides helpers that start,
 * finish and replace activities and exit on a second back press. Activities enter the stack only
 * through registerActivityOnCreate. popUntil, finishAll and onExit then walk that same static
 * stack, dropping entries whose activity has been garbage collected. Every push, pop and replace
 * overload ends in the four-argument push or the two-argument pop.
 */
package com.talririx.bjch.hz.ylxm.utils;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class ActivityUtils {
	private static Activity sBaseActivity = null;
	/**
	 * Two exit presses at t and t+2500 ms quit the app; presses at t and t+3500 ms only record the
	 * second press as the new start.
	 */
	private static final long MAX_DOUBLE_EXIT_MILLS=3*1000;
	private static long lastExitPressedMills=0;
	public static Activity getBaseActivity() {
		return sBaseActivity;
	}

	/**
	 * pops activity in stack until an instance of the activity class passed in is found.
	 * @param cls The activity class.
	 * @param <T> The activity class.
	 * @return The activity found.Null if activity not found.
	 */
	public static <T extends Activity> T popUntil(Class<T> cls) {
		// Activities above the first instance of cls or a subclass are removed and finished, and
		// the match stays on the stack; a null cls returns null and leaves the stack unchanged.
		if (cls != null)
			while (!ActivityStack.isEmpty()) {
				Activity activity = ActivityStack.topFromStack();
				if (activity != null) {
					if (cls.isAssignableFrom(activity.getClass())) {
						return (T) activity;
					} else {
						ActivityStack.popFromStack();
						activity.finish();
					}
				}
			}
		return null;
	}


	private static ActivityStack ActivityStack = new ActivityStack();

	public static class ActivityStack {

		/**
		 * Weak references mean the stack does not keep destroyed activities in memory; cleared
		 * entries are skipped when read.
		 */
		private final Stack<WeakReference<Activity>> activityStack =
				new Stack<>();

		public boolean isEmpty(){
			return activityStack.isEmpty();
		}

		public void pushToStack(Activity activity) {
			activityStack.push(new WeakReference<>(activity));
		}

		public Activity popFromStack() {
			// Discards cleared references until a live activity is found, and returns null once
			// the stack is empty.
			while (!activityStack.isEmpty()) {
				WeakReference<Activity> weak = activityStack.pop();
				Activity activity = weak.get();
				if (activity != null) {
					return activity;
				}
			}
			return null;
		}

		public Activity topFromStack() {
			while (!activityStack.isEmpty()) {
				// Peeks rather than pops so the live top stays in place, but cleared entries above
				// it are removed.
				WeakReference<Activity> weak = activityStack.peek();
				Activity activity = weak.get();
				if (activity != null) {
					return activity;
				}
				activityStack.pop();
			}
			return null;
		}
	}

	public static void onExit() {
		long now = System.currentTimeMillis();
		// The first call always only records the time, because lastExitPressedMills starts at 0.
		if (now <= lastExitPressedMills + MAX_DOUBLE_EXIT_MILLS) {
			finishAll();
			// Activities are finished before the process is ended.
			System.exit(0);
		} else {
			lastExitPressedMills = now;
		}
	}

	public static void registerActivityOnCreate(Activity activity) {
		ActivityStack.pushToStack(activity);
	}
	public static void finishAll() {
		while (!ActivityStack.isEmpty()) {
			Activity activity = ActivityStack.popFromStack();
			if (activity != null) {
				activity.finish();
			}
		}
	}

	private static Intent getIntent(Activity a, Class<? extends Activity> cls,
			Intent param) {
		// A caller's intent is modified in place by setClass; only a null param gets a fresh
		// Intent.
		if (param == null) {
			param = new Intent();
		}
		param.setClass(a, cls);
		return param;
	}
	
	public static void push(Activity a, Class<? extends Activity> cls,
			Intent param, int request) {
		System.err.println(String.format("ActivityUtils %s -> %s",a.getClass().getSimpleName(),cls.getSimpleName()));
		Intent i = getIntent(a, cls, param);
		// A negative request code, such as the -1 used by the overloads, starts the activity
		// without expecting a result.
		if(request >= 0) {
			a.startActivityForResult(i, request);
		} else
			a.startActivity(i);
	}
	
	public static void push(Activity a, Class<? extends Activity> cls,
			Intent param) {
		push(a, cls, param, -1);
	}
	
	public static void push(Activity a, Class<? extends Activity> cls) {
		push(a, cls, null, -1);
	}

	public static void push(Activity a, Class<? extends Activity> cls, int code) {
		push(a, cls, null, code);
	}

	public static void pop(Activity a) {
		pop(a, null);
	}
	
	public static void pop(Activity a, Intent param) {
		if(param != null) {
			// A result is set only when param is non-null; otherwise the activity just finishes.
			a.setResult(Activity.RESULT_OK, param);
		}
		a.finish();
	}
	
	public static void replace(Activity a, Class<? extends Activity> cls,
			Intent param, int request) {
		// The new activity is started before the current one is finished, so the target has its
		// caller when it starts.
		push(a, cls, param, request);
		pop(a);
	}
	
	public static void replace(Activity a, Class<? extends Activity> cls,
			Intent param) {
		replace(a, cls, param, -1);
	}

	public static void replace(Activity a, Class<? extends Activity> cls, int code) {
		replace(a, cls, null, code);
	}

	public static void replace(Activity a, Class<? extends Activity> cls) {
		replace(a, cls, null);
	}
}
