package com.ch999.order.view;

import androidx.fragment.app.Fragment;

/** The staff member's page; the staff helper writes it (this plain shell only lets the evaluation screen build here). */
public class StaffHomeFragment extends Fragment {
}
