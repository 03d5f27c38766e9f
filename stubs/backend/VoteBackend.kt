// Stand-in for the votes part of the app's backend (the maker's servers, which can't be had here): votes with their
// questions and options, created by the user and answered once per user, counts kept in memory. BackendServer hands
// it the api/vote/ paths.
package backend

import com.google.gson.Gson
import com.vote.bean.VoteBean
import com.vote.bean.VoteSubmitReq
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.atomic.AtomicLong

class VoteBackend(
    /** The logged-in user the server answers for. */
    val myName: String = "Alex Tan",
) {
    private val gson = Gson()
    private val ids = AtomicLong(1)
    private val format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

    val votes: MutableList<VoteBean> = mutableListOf()

    /** Each vote's answers, by the voter. */
    val answers: MutableMap<Long, MutableMap<String, List<VoteSubmitReq.Answer>>> = mutableMapOf()

    fun handles(path: String): Boolean = path.startsWith("api/vote/")

    /** The answer to one request: (code, message, data). */
    @Synchronized
    fun answer(path: String, query: Map<String, String>, body: String): Triple<Int, String, Any?> = when (path) {
        "api/vote/list" -> ok(votes.filter { it.status == 0 }.sortedByDescending { it.voteId })
        "api/vote/history" -> ok(votes.filter { it.voted || it.status == 1 }.sortedByDescending { it.voteId })
        "api/vote/detail" -> votes.find { it.voteId == query["voteId"]?.toLongOrNull() }?.let { ok(it) } ?: fail("No such vote")
        "api/vote/create" -> create(gson.fromJson(body, VoteBean::class.java))
        "api/vote/submit" -> submit(gson.fromJson(body, VoteSubmitReq::class.java))
        else -> fail("No such endpoint: $path")
    }

    private fun create(vote: VoteBean): Triple<Int, String, Any?> {
        if (vote.title.isBlank()) return fail("The vote needs a title")
        if (vote.questions.isEmpty() || vote.questions.any { q -> q.title.isBlank() || q.options.count { it.content.isNotBlank() } < 2 }) {
            return fail("Each question needs a title and two options")
        }
        vote.voteId = ids.getAndIncrement()
        vote.creatorName = myName
        vote.createTime = LocalDateTime.now().format(format)
        vote.status = 0
        vote.voted = false
        vote.participantCount = 0
        vote.questions.forEach { q ->
            q.questionId = ids.getAndIncrement()
            q.options.removeAll { it.content.isBlank() }
            q.options.forEach { it.optionId = ids.getAndIncrement(); it.count = 0 }
        }
        votes += vote
        return ok(vote)
    }

    private fun submit(req: VoteSubmitReq): Triple<Int, String, Any?> {
        val vote = votes.find { it.voteId == req.voteId } ?: return fail("No such vote")
        if (vote.status != 0) return fail("The vote has ended")
        val given = answers.getOrPut(vote.voteId) { mutableMapOf() }
        if (myName in given) return fail("You have already voted")
        val options = req.answers.map { a -> vote.questions.find { it.questionId == a.questionId }?.options?.find { it.optionId == a.optionId } }
        if (options.any { it == null } || req.answers.map { it.questionId }.toSet().size != vote.questions.size) {
            return fail("Answer every question with one of its options")
        }
        options.forEach { it!!.count++ }
        given[myName] = req.answers
        vote.participantCount = given.size
        vote.voted = true
        return ok(vote)
    }

    private fun ok(data: Any?) = Triple(200, "", data)
    private fun fail(msg: String) = Triple(500, msg, null)
}
