/*
 * Maps each GamebaseStringSourceType to the loader for that kind of source: raw resource file,
 * asset, network URL, or text passed in directly.
 */
package app.localization.impl

import com.pridalio.android.gamebase.language.GamebaseStringSourceType
import com.pridalio.android.gamebase.language.AbstractLocalizedStringLoader

/**
 * @info 국제화 문자열 로더 팩토리
 *
 */
class StringLoaderFactory {
    companion object {
        /**
         * @info 리소스 타입에 따른 국제화 문자열 로더 객체 생성
         *
         * @param gamebaseStringSourceType 타입
         */
        fun createLoader(gamebaseStringSourceType: GamebaseStringSourceType): AbstractLocalizedStringLoader {
            // The when has no else and covers every enum value, so a new source type fails to
            // compile until a loader is added here. RAW returns the shared RawStringLoader object,
            // while each other type gets a new instance per call.
            return when (gamebaseStringSourceType) {
                GamebaseStringSourceType.FILE -> RawResourceStringLoader()
                GamebaseStringSourceType.ASSET -> AssetStringLoader()
                GamebaseStringSourceType.NETWORK -> NetworkStringLoader()
                GamebaseStringSourceType.RAW -> RawStringLoader
            }
        }

        /**
         * @info 국제화 소스 페어에 맞는 국제화 문자열 로더 생성
         *
         * @param gamebaseStringSourcePair 국제화 문자열 리소스 로딩을 할 주소와 해당 리소스에 접근하기 위한 Type 내용이 담긴 국제화 소스 페어
         */
        fun createLoaderFromPair(gamebaseStringSourcePair: Pair<GamebaseStringSourceType, String>): AbstractLocalizedStringLoader {
            // Only the type in first chooses the loader; second takes no part in this choice.
            return when (gamebaseStringSourcePair.first) {
                GamebaseStringSourceType.FILE -> RawResourceStringLoader()
                GamebaseStringSourceType.ASSET -> AssetStringLoader()
                GamebaseStringSourceType.NETWORK -> NetworkStringLoader()
                GamebaseStringSourceType.RAW -> RawStringLoader
            }
        }
    }
}
