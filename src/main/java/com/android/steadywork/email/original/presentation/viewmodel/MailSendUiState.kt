package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.data.business.accountsettings.UserDefaultSignatureModel

/**
 * 메일 작성 화면 UI 상태를 나타낸다.
 *
 * 이 상태는 발송, 메일 설정 확인, 첨부 준비 같은 기능별 진행 여부와 화면 표시에 필요한
 * 계정 정보, 첨부 업로드 결과, 첨부 제한값을 묶어 보관한다.
 *
 * @param isSending 메일 발송 진행 여부다.
 * @param isCheckingMailConfig 메일 설정 확인 진행 여부다.
 * @param isCheckingSend 발송 점검 진행 여부다.
 * @param isPreparingAttachments 첨부 준비 진행 여부다.
 * @param providerName 현재 작성 화면에 연결된 메일 제공처 이름이다.
 * @param senderAddress 현재 작성 화면에서 사용할 보낸사람 주소다.
 * @param isCorporateMailAccount 현재 계정이 기업 메일 계정인지 여부다.
 * @param editMessageUid 기존 메일 수정 모드일 때 대상 메시지 UID다.
 * @param editInput 기존 메일 수정 입력 모델이다.
 * @param defaultSignature 사용자 기본 서명이다.
 * @param defaultSignatureVersion 기본 서명 버전값이다.
 * @param isLoadingDefaultSignature 기본 서명 로딩 진행 여부다.
 * @param preuploadedAttachments 선업로드된 첨부 목록이다.
 * @param attachmentUploadStates 첨부별 업로드 UI 상태다.
 * @param maxAttachmentCount 최대 첨부 개수다.
 * @param maxMessageSizeBytes 최대 메일 크기다.
 * @param normalAttachmentSizeBytes 일반 첨부 최대 크기다.
 * @param largeAttachmentThresholdBytes 대용량 첨부 기준 크기다.
 */
data class MailSendUiState(
    val isSending: Boolean = false,
    val isCheckingMailConfig: Boolean = false,
    val isCheckingSend: Boolean = false,
    val isPreparingAttachments: Boolean = false,
    val providerName: String = "",
    val senderAddress: String = "",
    val isCorporateMailAccount: Boolean = false,
    val editMessageUid: Long? = null,
    val editInput: MailSendEditInput? = null,
    val defaultSignature: UserDefaultSignatureModel? = null,
    val defaultSignatureVersion: Int = 0,
    val isLoadingDefaultSignature: Boolean = false,
    val preuploadedAttachments: List<MailSendRemoteAttachment> = emptyList(),
    val attachmentUploadStates: Map<String, MailAttachmentUploadUiState> = emptyMap(),
    val maxAttachmentCount: Int = 20,
    val maxMessageSizeBytes: Long? = null,
    val normalAttachmentSizeBytes: Long = 52_428_800L,
    val largeAttachmentThresholdBytes: Long? = null
)
