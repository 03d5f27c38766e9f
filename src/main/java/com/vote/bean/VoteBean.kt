package com.vote.bean

/** A vote: its questions, each with options and the count of answers each option got. */
class VoteBean {
    var voteId: Long = 0
    var title: String = ""
    var description: String = ""
    var anonymous: Boolean = false
    var creatorName: String? = null
    var createTime: String? = null
    var endTime: String? = null

    /** 0 open, 1 ended. */
    var status: Int = 0

    /** Whether the logged-in user has answered. */
    var voted: Boolean = false
    var participantCount: Int = 0
    var questions: MutableList<Question> = mutableListOf()

    class Question {
        var questionId: Long = 0
        var title: String = ""
        var options: MutableList<Option> = mutableListOf()

        /** The option the user picks in the participate form (not sent with the vote). */
        @Transient
        var chosen: Long? = null
    }

    class Option {
        var optionId: Long = 0
        var content: String = ""
        var count: Int = 0
    }
}

/** The user's answers to a vote: one option per question. */
class VoteSubmitReq(val voteId: Long, val answers: List<Answer>) {
    class Answer(val questionId: Long, val optionId: Long)
}
