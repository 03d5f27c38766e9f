/*
 * Renders each question as a vertical box that is rebuilt from scratch on every bind; what it
 * holds depends on the mode fixed at construction. In EDIT mode the rows are EditTexts whose
 * watchers write back into the question and option objects, and "add option" appends an empty
 * option and rebinds the row. In CHOOSE mode a RadioGroup stores the picked option id in
 * question.chosen. In RESULT mode each option shows its count and its share of the question's
 * total.
 */
package com.vote.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.vote.bean.VoteBean
import theme.ThemeColorProvider

/**
 * A vote's questions in one of three forms: written in the create form ([Mode.EDIT]), answered one option each in
 * the participate form ([Mode.CHOOSE]), or with each option's count in the detail ([Mode.RESULT]).
 */
class VoteQuestionAdapter(private val mode: Mode) : RecyclerView.Adapter<VoteQuestionAdapter.Holder>() {

    enum class Mode { EDIT, CHOOSE, RESULT }

    var questions: MutableList<VoteBean.Question> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val box: LinearLayout) : RecyclerView.ViewHolder(box)

    override fun getItemCount(): Int = questions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val box = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad / 2, pad, pad / 2)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return Holder(box)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val box = holder.box
        val context = box.context
        val colors = ThemeColorProvider.getInstance().getColors()
        val question = questions[position]
        // Views from an earlier bind are removed first, because a recycled box would otherwise
        // keep the previous question's rows.
        box.removeAllViews()
        when (mode) {
            Mode.EDIT -> {
                box.addView(edit(box, question.title, context.getString(R.string.vote_question_hint, position + 1)) { question.title = it })
                question.options.forEachIndexed { i, option ->
                    box.addView(edit(box, option.content, context.getString(R.string.vote_option_hint, i + 1)) { option.content = it })
                }
                box.addView(TextView(context).apply {
                    text = context.getString(R.string.vote_add_option)
                    setTextColor(colors.tintColor)
                    setOnClickListener {
                        question.options.add(VoteBean.Option())
                        // The position is read at click time through bindingAdapterPosition, so
                        // the right row is rebound even after rows above it were inserted.
                        notifyItemChanged(holder.bindingAdapterPosition)
                    }
                })
            }
            Mode.CHOOSE -> {
                box.addView(title(box, question.title))
                val group = RadioGroup(context)
                question.options.forEach { option ->
                    group.addView(RadioButton(context).apply {
                        // Each button needs an id of its own, because a RadioGroup uses ids to
                        // keep only one button checked.
                        id = android.view.View.generateViewId()
                        text = option.content
                        setTextColor(colors.textColor)
                        // Restores an earlier pick when a recycled row is bound again; the
                        // listener is set after this line, so binding does not overwrite chosen.
                        isChecked = question.chosen == option.optionId
                        setOnCheckedChangeListener { _, checked -> if (checked) question.chosen = option.optionId }
                    })
                }
                box.addView(group)
            }
            Mode.RESULT -> {
                box.addView(title(box, question.title))
                val total = question.options.sumOf { it.count }
                question.options.forEach { option ->
                    box.addView(TextView(context).apply {
                        // Integer division rounds down, so the shares may not add up to 100:
                        // counts 1, 1 and 1 give 33 each. A question with no answers shows 0 for
                        // every option instead of dividing by zero.
                        val percent = if (total == 0) 0 else option.count * 100 / total
                        text = context.getString(R.string.vote_option_result, option.content, option.count, percent)
                        setTextColor(colors.subTextColor)
                    })
                }
            }
        }
    }

    private fun title(box: LinearLayout, text: String) = TextView(box.context).apply {
        this.text = text
        textSize = 16f
        setTextColor(ThemeColorProvider.getInstance().getColors().textColor)
    }

    private fun edit(box: LinearLayout, text: String, hint: String, onText: (String) -> Unit) = EditText(box.context).apply {
        setText(text)
        this.hint = hint
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The watcher is added after setText, so filling the field during bind does not call
            // onText; each later change writes the whole text back.
            override fun afterTextChanged(s: Editable?) = onText(s?.toString().orEmpty())
        })
    }
}
