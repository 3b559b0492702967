/*
 * Lets the user pick an archive date range and a set of content types on two chip groups, then
 * hands the choice back to the caller. onCreate reads the current range, the selected types and
 * the list of available types from the launching intent. It then builds one type chip per
 * available type and checks the chips that match the incoming state. Chip listeners keep
 * archiveDate and archiveType in step with the chips, and an "ALL" chip stands for no specific
 * type. Closing through the menu item returns both values with result code 1301.
 */
package com.fenrifen.hurriyetegazete.ui.main.archive

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.get
import com.google.android.material.chip.Chip
import com.fenrifen.hurriyetegazete.R
import com.fenrifen.hurriyetegazete.base.BaseActivity
import com.fenrifen.hurriyetegazete.model.response.ArchiveFilterItemsResponse
import kotlinx.android.synthetic.main.activity_archive_filter.*

class ArchiveFilterActivity : BaseActivity() {

    // Defaults to 7. Only 7, 15, 30 and 44 select a date chip, and chip_gun_45 is stored as 44.
    private var archiveDate = 7
    // Holds chip texts of the picked types, or the single entry "ALL" when no specific type is
    // picked.
    private var archiveType = ArrayList<String>()
    private lateinit var filterTypeData: ArchiveFilterItemsResponse
    private lateinit var chip1: Chip


    override fun getContentView() = R.layout.activity_archive_filter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(toolbar)
        toolbar.setLogo(R.drawable.ic_egazete_logo)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = ContextCompat.getColor(this, R.color.white_smoke)
            window.statusBarColor = ContextCompat.getColor(this, R.color.white_smoke)
        }

        archiveDate = intent.getIntExtra("archiveDate", 7)
        // The caller must supply this extra, because a null value fails the cast to a non-null
        // list.
        archiveType = intent.getStringArrayListExtra("archiveType") as ArrayList<String>
        // Must be present and of type ArchiveFilterItemsResponse, or the !! or the cast throws.
        filterTypeData =
            intent.getParcelableExtra<Parcelable>("filterTypeData")!! as ArchiveFilterItemsResponse

        // The listeners are attached before any chip is checked, so the checks below go through
        // them. configureTypeChips also creates chip1, which is used right after.
        configureDateChips()
        configureTypeChips()

        val numberOfChips =
            chipgroup_archive_type.childCount // here you will get the number of Chips
        // Checking a chip fires its listener, which changes archiveType; keep a copy to restore it
        val oldList: ArrayList<String> = ArrayList()
        oldList.addAll(archiveType)
        if (archiveType.contains("ALL")) {
            chip1.isClickable = false
            chip1.isChecked = true
        } else {
            // For each incoming name, the first chip with the same text is checked. Its listener
            // unchecks chip1, and chip1's listener then rewrites the list, so the list is restored
            // after every match. For example, ["Spor","Ekonomi"] ends with both chips checked and
            // the list unchanged.
            for (index in 0 until archiveType.size)
                for (i in 0 until numberOfChips) {
                    if (archiveType[index] == (chipgroup_archive_type[i] as Chip).text.toString()) {
                        (chipgroup_archive_type.getChildAt(i) as Chip).isChecked = true
                        archiveType.clear()
                        archiveType.addAll(oldList)
                        break
                    }
                }
        }

        when (archiveDate) {
            7 -> {
                chip_gun_7.isChecked = true
                chip_gun_7.setTextAppearanceResource(R.style.chip_selected_text_style)
            }
            15 -> {
                chip_gun_15.isChecked = true
                chip_gun_15.setTextAppearanceResource(R.style.chip_selected_text_style)
            }
            30 -> {
                chip_gun_30.isChecked = true
                chip_gun_30.setTextAppearanceResource(R.style.chip_selected_text_style)
            }
            44 -> {
                chip_gun_45.isChecked = true
                chip_gun_45.setTextAppearanceResource(R.style.chip_selected_text_style)
            }
        }

    }

    private fun configureDateChips() {
        // checkedId is NO_ID when the group ends up with no checked chip. In that case the chip
        // for the last archiveDate is checked again, so one range stays selected.
        chipgroup_archive_filter.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == View.NO_ID) {
                when (archiveDate) {
                    7 -> {
                        chip_gun_7.isChecked = true
                        chip_gun_7.setTextAppearanceResource(R.style.chip_selected_text_style)
                    }
                    15 -> {
                        chip_gun_15.isChecked = true
                        chip_gun_15.setTextAppearanceResource(R.style.chip_selected_text_style)
                    }
                    30 -> {
                        chip_gun_30.isChecked = true
                        chip_gun_30.setTextAppearanceResource(R.style.chip_selected_text_style)
                    }
                    44 -> {
                        chip_gun_45.isChecked = true
                        chip_gun_45.setTextAppearanceResource(R.style.chip_selected_text_style)
                    }
                }
            } else {
                // The value is read from chip states, not from checkedId. Testing from 45 down
                // means the widest checked range wins.
                if (chip_gun_45.isChecked)
                    archiveDate = 44
                else if (chip_gun_30.isChecked)
                    archiveDate = 30
                else if (chip_gun_15.isChecked)
                    archiveDate = 15
                else if (chip_gun_7.isChecked)
                    archiveDate = 7

                // Every date label is reset to the normal style first, so only the newly checked
                // chip shows the selected style.
                resetDateArchiveChipGroup()
                findViewById<Chip>(checkedId).setTextAppearanceResource(R.style.chip_selected_text_style)
            }

        }

    }

    private fun configureTypeChips() {
        // chip1 is the "all" chip. It is unclickable while checked, so the user cannot clear it
        // directly, only by picking a type.
        chip1 = layoutInflater.inflate(
            R.layout.item_archive_chip,
            chipgroup_archive_type,
            false
        ) as Chip
        chip1.text = getString(R.string.hepsi)
        chip1.isClickable = false
        chip1.isChecked = true

        // Any change to chip1 resets the list to ["ALL"]. Becoming checked also unchecks every
        // type chip through checkTypeChips, and their listeners leave the list as ["ALL"].
        chip1.setOnCheckedChangeListener { compoundButton, b ->
            archiveType.clear()
            archiveType.add("ALL")
            if (b) {
                checkTypeChips(false)
                chip1.isChecked = true
            }
        }

        chipgroup_archive_type.addView(chip1)

        filterTypeData.data.forEach {
            val chip = layoutInflater.inflate(
                R.layout.item_archive_chip,
                chipgroup_archive_type,
                false
            ) as Chip
            chip.text = it.name
            chip.isCheckedIconVisible = false

            // Checking a type chip unchecks chip1, and chip1's listener sets the list to ["ALL"].
            // That entry is then cleared before the chip's text is added. For example, checking
            // "Spor" while "ALL" is set gives ["Spor"].
            chip.setOnCheckedChangeListener { compoundButton, b ->
                if (b) {
                    chip1.isClickable = true
                    chip1.isChecked = false

                    if (archiveType.contains("ALL"))
                        archiveType.clear()

                    if (!archiveType.contains((compoundButton as Chip).text.toString()))
                        archiveType.add((compoundButton as Chip).text.toString())
                } else {
                    // Unchecking removes the name from the list. When nothing is left, chip1 is
                    // checked and locked again, and its listener restores ["ALL"].
                    if (archiveType.contains((compoundButton as Chip).text.toString()))
                        archiveType.remove((compoundButton as Chip).text.toString())
                    if (archiveType.size == 0 || (archiveType.size == 1 && archiveType.contains("ALL"))) {
                        chip1.isClickable = false
                        chip1.isChecked = true
                    }
                }

            }
            chipgroup_archive_type.addView(chip)
        }
    }

    // Puts all four date chips back to the normal text style. The caller then styles the checked
    // one.
    private fun resetDateArchiveChipGroup() {
        chip_gun_45.setTextAppearanceResource(R.style.chip_normal_text_style)
        chip_gun_30.setTextAppearanceResource(R.style.chip_normal_text_style)
        chip_gun_15.setTextAppearanceResource(R.style.chip_normal_text_style)
        chip_gun_7.setTextAppearanceResource(R.style.chip_normal_text_style)

    }

    override fun onBackPressed() {
        // Back is disabled; the screen is closed through the menu item
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.archive_filter_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // archiveDate is taken from the chip states again, using the same 45-to-7 order as the
        // group listener, before both values are returned.
        if (item.itemId == R.id.menu_item_archive_close) {
            val result = Intent()
            if (chip_gun_45.isChecked)
                archiveDate = 44
            else if (chip_gun_30.isChecked)
                archiveDate = 30
            else if (chip_gun_15.isChecked)
                archiveDate = 15
            else if (chip_gun_7.isChecked)
                archiveDate = 7

            result.putExtra("archiveDate", archiveDate)
            result.putExtra("archiveType", archiveType)
            setResult(1301, result)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }


    // Sets every type chip except the one whose text matches the "hepsi" string, which is chip1.
    private fun checkTypeChips(status: Boolean) {
        val numberOfChips =
            chipgroup_archive_type.childCount // here you will get the number of Chips
        for (i in 0 until numberOfChips) {
            if ((chipgroup_archive_type[i] as Chip).text != getString(R.string.hepsi)) {
                (chipgroup_archive_type[i] as Chip).isChecked = status
            }
        }
    }
}
