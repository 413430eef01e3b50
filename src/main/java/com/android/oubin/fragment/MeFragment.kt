/*
 * Inflates the fragment_me layout and gives each of its three link rows a click listener built
 * with this fragment, which the listener receives to act from.
 */
package com.android.oubin.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.ActionSwitchMap.ui.BeiAnClickListener
import app.ui.ActionSwitchMap.ui.PrivacyPolicyClickListener
import app.ui.ActionSwitchMap.ui.UserAgreementClickListener
import com.baffle.gtsdeclare.R

/**
 * The "Me" tab: links to the privacy policy, the user agreement and the ICP record.
 */
class MeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_me, container, false)
        // The ?. calls skip a row whose id the layout lacks, so that link is simply left without a
        // listener instead of the inflate throwing.
        view.findViewById<View>(R.id.tv_privacy_policy)?.setOnClickListener(PrivacyPolicyClickListener(this))
        view.findViewById<View>(R.id.tv_user_agreement)?.setOnClickListener(UserAgreementClickListener(this))
        view.findViewById<View>(R.id.tv_bei_an)?.setOnClickListener(BeiAnClickListener(this))
        return view
    }
}
