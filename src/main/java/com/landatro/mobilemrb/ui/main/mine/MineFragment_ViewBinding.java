/*
 * Binds MineFragment's views from an inflated layout: the constructor looks up each view by id,
 * stores typed references in the fragment's fields and attaches one click listener per clickable
 * view, each forwarding to MineFragment.onViewClicked. The binding keeps its own references to
 * those views so unbind can later detach the listeners. unbind works once; it clears the
 * fragment's fields and listeners, and a second call throws IllegalStateException. The
 * item_ServiceAgree and item_PrivatePpolicy views get listeners only, with no fragment field.
 */
package com.landatro.mobilemrb.ui.main.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landatro.mobilemrb.view.MineItemLayout;
import com.belrirel.fsyy.R;

public class MineFragment_ViewBinding implements Unbinder {
	/**
	 * Fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
	 * detected.
	 */
	private MineFragment target;

	/**
	 * Each view field keeps the view a listener was attached to, so unbind can remove the listener
	 * without searching the layout again.
	 */
	private View viewModify;

	private View viewDoctor;

	private View viewNurse;

	private View viewMember;

	private View viewSecurityPrivacy;

	private View viewDataClass;

	private View viewClearCache;

	private View viewHelp;

	private View viewFeedback;

	private View viewShare;

	private View viewAppraise;

	private View viewVersionUpdate;

	private View viewShareManage;

	private View viewFace;

	private View viewIntegral;

	private View viewContactUs;

	/**
	 * The service agreement and privacy policy views are referenced only here, since the fragment
	 * has no field for them.
	 */
	private View viewServiceAgree;

	private View viewPrivacyPolicy;

	/**
	 * source is the root searched for every id; Utils.findRequiredView throws when an id is
	 * absent, using the quoted description in its message, so a layout lacking any of these ids
	 * fails here at bind time.
	 */
	public MineFragment_ViewBinding(final MineFragment target, View source) {
		this.target = target;

		View view;
		// mTvPhone is bound as a TextView but gets no click listener.
		target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
		// Each clickable view follows the same four steps: find it, cast it into the fragment's
		// field, remember it in this binding, then attach its listener; the local view variable is
		// reused for each.
		view = Utils.findRequiredView(source, R.id.iv_modify, "field 'mIvModify' and method 'onViewClicked'");
		// castView throws if the view found under this id is not an ImageView.
		target.mIvModify = Utils.castView(view, R.id.iv_modify, "field 'mIvModify'", ImageView.class);
		viewModify = view;
		// The listener holds this binding and the target and passes each click to
		// target.onViewClicked.
		view.setOnClickListener(new ModifyClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.item_doctor, "field 'mItemDoctor' and method 'onViewClicked'");
		// The list entries from here on are cast to MineItemLayout, except the version update
		// entry below.
		target.mItemDoctor = Utils.castView(view, R.id.item_doctor, "field 'mItemDoctor'", MineItemLayout.class);
		viewDoctor = view;
		view.setOnClickListener(new DoctorClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.item_nurse, "field 'mItemNurse' and method 'onViewClicked'");
		target.mItemNurse = Utils.castView(view, R.id.item_nurse, "field 'mItemNurse'", MineItemLayout.class);
		viewNurse = view;
		view.setOnClickListener(new NurseClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.item_member, "field 'mItemMember' and method 'onViewClicked'");
		target.mItemMember = Utils.castView(view, R.id.item_member, "field 'mItemMember'", MineItemLayout.class);
		viewMember = view;
		view.setOnClickListener(new MemberClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.item_security_privacy, "field 'mItemSecurityPrivacy' and method 'onViewClicked'");
		target.mItemSecurityPrivacy = Utils.castView(view, R.id.item_security_privacy, "field 'mItemSecurityPrivacy'", MineItemLayout.class);
		viewSecurityPrivacy = view;
		view.setOnClickListener(new SecurityPrivacyClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.item_data_class, "field 'mItemDataClass' and method 'onViewClicked'");
		target.mItemDataClass = Utils.castView(view, R.id.item_data_class, "field 'mItemDataClass'", MineItemLayout.class);
		viewDataClass = view;
		view.setOnClickListener(new DataClassClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.item_clear_cache, "field 'mItemClearCache' and method 'onViewClicked'");
		target.mItemClearCache = Utils.castView(view, R.id.item_clear_cache, "field 'mItemClearCache'", MineItemLayout.class);
		viewClearCache = view;
		view.setOnClickListener(new ClearCacheClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.item_help, "field 'mItemHelp' and method 'onViewClicked'");
		target.mItemHelp = Utils.castView(view, R.id.item_help, "field 'mItemHelp'", MineItemLayout.class);
		viewHelp = view;
		view.setOnClickListener(new HelpClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.item_feedback, "field 'mItemFeedback' and method 'onViewClicked'");
		target.mItemFeedback = Utils.castView(view, R.id.item_feedback, "field 'mItemFeedback'", MineItemLayout.class);
		viewFeedback = view;
		view.setOnClickListener(new FeedbackClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.item_share, "field 'mItemShare' and method 'onViewClicked'");
		target.mItemShare = Utils.castView(view, R.id.item_share, "field 'mItemShare'", MineItemLayout.class);
		viewShare = view;
		view.setOnClickListener(new ShareClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.item_appraise, "field 'mItemAppraise' and method 'onViewClicked'");
		target.mItemAppraise = Utils.castView(view, R.id.item_appraise, "field 'mItemAppraise'", MineItemLayout.class);
		viewAppraise = view;
		view.setOnClickListener(new AppraiseClickListener(this, target));
		// The version update entry is a plain TextView, not a MineItemLayout.
		view = Utils.findRequiredView(source, R.id.tv_version_update, "field 'mTvVersionUpdate' and method 'onViewClicked'");
		target.mTvVersionUpdate = Utils.castView(view, R.id.tv_version_update, "field 'mTvVersionUpdate'", TextView.class);
		viewVersionUpdate = view;
		view.setOnClickListener(new VersionUpdateClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.item_share_manage, "field 'item_share_manage' and method 'onViewClicked'");
		target.item_share_manage = Utils.castView(view, R.id.item_share_manage, "field 'item_share_manage'", MineItemLayout.class);
		viewShareManage = view;
		view.setOnClickListener(new ShareManageClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.item_face, "field 'item_face' and method 'onViewClicked'");
		target.item_face = Utils.castView(view, R.id.item_face, "field 'item_face'", MineItemLayout.class);
		viewFace = view;
		view.setOnClickListener(new FaceClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.item_integral, "field 'item_integral' and method 'onViewClicked'");
		target.item_integral = Utils.castView(view, R.id.item_integral, "field 'item_integral'", MineItemLayout.class);
		viewIntegral = view;
		view.setOnClickListener(new IntegralClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.item_contact_us, "field 'item_contact_us' and method 'onViewClicked'");
		target.item_contact_us = Utils.castView(view, R.id.item_contact_us, "field 'item_contact_us'", MineItemLayout.class);
		viewContactUs = view;
		view.setOnClickListener(new ContactUsClickListener(this, target));
		// Listener only: no cast and no fragment field, so a view of any type under this id is
		// accepted.
		view = Utils.findRequiredView(source, R.id.item_ServiceAgree, "method 'onViewClicked'");
		viewServiceAgree = view;
		view.setOnClickListener(new ServiceAgreeClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.item_PrivatePpolicy, "method 'onViewClicked'");
		viewPrivacyPolicy = view;
		view.setOnClickListener(new PrivacyPolicyClickListener(this, target));
	}

	/**
	 * Clears in a fixed order: the target first, so a repeated call fails before touching
	 * anything, then the fragment's view fields, then the listener of every stored view.
	 */
	@Override
	public void unbind() {
		MineFragment target = this.target;
		// On a second call target is already null, so it throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Drops the fragment's references to the bound views; the two listener-only views have no
		// field to clear.
		target.mTvPhone = null;
		target.mIvModify = null;
		target.mItemDoctor = null;
		target.mItemNurse = null;
		target.mItemMember = null;
		target.mItemSecurityPrivacy = null;
		target.mItemDataClass = null;
		target.mItemClearCache = null;
		target.mItemHelp = null;
		target.mItemFeedback = null;
		target.mItemShare = null;
		target.mItemAppraise = null;
		target.mTvVersionUpdate = null;
		target.item_share_manage = null;
		target.item_face = null;
		target.item_integral = null;
		target.item_contact_us = null;

		// Removing each listener drops the view's reference to it, and with it the listener's
		// reference to the fragment; each stored view field is then nulled.
		viewModify.setOnClickListener(null);
		viewModify = null;
		viewDoctor.setOnClickListener(null);
		viewDoctor = null;
		viewNurse.setOnClickListener(null);
		viewNurse = null;
		viewMember.setOnClickListener(null);
		viewMember = null;
		viewSecurityPrivacy.setOnClickListener(null);
		viewSecurityPrivacy = null;
		viewDataClass.setOnClickListener(null);
		viewDataClass = null;
		viewClearCache.setOnClickListener(null);
		viewClearCache = null;
		viewHelp.setOnClickListener(null);
		viewHelp = null;
		viewFeedback.setOnClickListener(null);
		viewFeedback = null;
		viewShare.setOnClickListener(null);
		viewShare = null;
		viewAppraise.setOnClickListener(null);
		viewAppraise = null;
		viewVersionUpdate.setOnClickListener(null);
		viewVersionUpdate = null;
		viewShareManage.setOnClickListener(null);
		viewShareManage = null;
		viewFace.setOnClickListener(null);
		viewFace = null;
		viewIntegral.setOnClickListener(null);
		viewIntegral = null;
		viewContactUs.setOnClickListener(null);
		viewContactUs = null;
		// The two listener-only views are detached as well, since their listeners were attached in
		// the constructor too.
		viewServiceAgree.setOnClickListener(null);
		viewServiceAgree = null;
		viewPrivacyPolicy.setOnClickListener(null);
		viewPrivacyPolicy = null;
	}
}
